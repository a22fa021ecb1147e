/*
 * Adds a sent chat message to the activity. Kind 0 first clears the portrait input and hides the
 * keyboard, because HmsCallbacks has not done so on that path.
 */
package app.liveevent.handlers

import com.zenlelor.fit.ui.liveevent.LiveEventActivity
import extensions.hideKeyboard
import live.hms.video.sdk.models.HMSMessage

class MessageSentRunnable(val activity: LiveEventActivity, val message: HMSMessage, val kind: Int) : Runnable {

    override fun run() {
        when(kind) {
            0 -> {
                activity.binding.chatInput.setText("")
                activity.binding.chatInput.hideKeyboard()
                activity.addChatMessage(message)
            }

            else -> {
                activity.addChatMessage(message)
            }
        }

    }
}
