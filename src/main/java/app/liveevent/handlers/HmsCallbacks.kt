/*
 * Handles results from the live.hms video SDK for LiveEventActivity, both for sending a broadcast
 * chat message and for receiving an auth token. Kind 0 serves the portrait chat input and kind 1
 * the landscape input, matching what LiveEventClickListener creates. On a send error, any other
 * kind only logs the error and dismisses the loading indicator. When a message is sent
 * successfully, MessageSentRunnable runs the UI update on the main thread. When the token arrives,
 * the activity records analytics and joins the room.
 */
package app.liveevent.handlers

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.zenlelor.fit.ui.liveevent.LiveEventActivity
import extensions.hideKeyboard
import browser.UrlOpener as UserMessages
import live.hms.video.error.HMSException
import live.hms.video.sdk.HMSMessageResultListener
import live.hms.video.sdk.models.HMSConfig
import live.hms.video.sdk.models.HMSMessage
import live.hms.video.signal.init.HMSTokenListener

class HmsCallbacks(val activity: LiveEventActivity, val kind: Int) : HMSMessageResultListener, HMSTokenListener {

    override fun onError(error: HMSException) {

        when(kind) {
            0 -> {
                Log.i(activity.logTag, "HMSMessageResultListener ${error.description}")
                UserMessages.show(0, activity, "Mesaj g\u00f6nderilemedi.")
            }

            1 -> {
                Log.i(activity.logTag, "HMSMessageResultListener ${error.description}")
                UserMessages.show(0, activity, "Mesaj g\u00f6nderilemedi.")
            }

            else -> {
                Log.i(activity.logTag, error.localizedMessage.toString())
                activity.sharedSpec.dismissLoading()
            }
        }
    }

    override fun onSuccess(hmsMessage: HMSMessage) {
        when(kind) {
            0 -> {
                Log.i(activity.logTag, "HMSMessageResultListener ${hmsMessage.message}")
                // The message is added after a 500 ms delay on the main looper, and
                // MessageSentRunnable kind 0 also clears the portrait input.
                Handler(Looper.getMainLooper())
                    .postDelayed(MessageSentRunnable(activity, hmsMessage, 0), 500)
            }

            else -> {
                Log.i(activity.logTag, "HMSMessageResultListener ${hmsMessage.message}")
                activity.binding.landscapeChatInput.setText("")
                activity.binding.landscapeChatInput.hideKeyboard()
                // There is no delay here, and kind 1 of the runnable only adds the message because
                // the input was already cleared above.
                ContextCompat.getMainExecutor(activity).execute(MessageSentRunnable(activity, hmsMessage, 1))
            }
        }
    }

    override fun onTokenSuccess(string: String) {
        activity.sharedSpec.dismissLoading()
        Log.i(activity.logTag, "Token received")
        // Missing intent extras are sent as empty strings.
        activity.adapterSpec.getAnalytics(activity).trackJoinLiveEvent("Demo Viewer",
            activity.intent.getStringExtra("live_event_pro") ?: "",
            activity.intent.getStringExtra("live_event_desc") ?: "")

        val config = HMSConfig("Demo Viewer", string)
        // The activity is passed as the listener for the join.
        activity.hmsInstance.join(config, activity)
    }
}
