package app.runnables

import com.zenlelor.fit.ui.liveevent.LiveEventActivity
import live.hms.video.sdk.models.HMSMessage

/** A chat message another viewer sent (kind 13): added to the live event chat on the main thread. */
class MessageRunnable(private val activity: LiveEventActivity, private val kind: Int, private val message: HMSMessage) : Runnable {
    override fun run() {
        activity.addChatMessage(message)
    }
}
