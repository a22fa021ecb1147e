/*
 * Handles the result of sending a chat message from the broadcast screen. On success it clears the
 * text of the binding's dividerView and adds the sent message to the chat. On failure it logs the
 * error description and shows a fixed message through UrlOpener.
 */
package listeners

import android.util.Log
import browser.UrlOpener
import com.zenlelor.fit.ui.liveevent.LiveBroadcastActivity
import live.hms.video.error.HMSException
import live.hms.video.sdk.HMSMessageResultListener
import live.hms.video.sdk.models.HMSMessage

/** Result of a chat message the broadcaster sent (kind 23): shown in the chat, input cleared. */
class CourseSheetListener(private val kind: Int, private val activity: LiveBroadcastActivity) : HMSMessageResultListener {
    override fun onSuccess(hmsMessage: HMSMessage) {
        activity.binding.dividerView.setText("")
        activity.addChatMessage(hmsMessage)
    }

    override fun onError(error: HMSException) {
        Log.i(activity.logTag, "HMSMessageResultListener ${error.description}")
        UrlOpener.show(0, activity, "Mesaj g\u00f6nderilemedi.")
    }
}
