/*
 * One listener class serves several LiveEventActivity buttons, and the kind picks the action.
 * Kinds 0 and 3 hide the show-chat button and show the landscape chat layout, while kinds 1 and 4
 * do the reverse. Kind 2 closes the activity. Kind 5 sends the portrait chat input, and any other
 * kind sends the landscape input.
 */
package app.liveevent.handlers

import android.view.View
import com.zenlelor.fit.ui.liveevent.LiveEventActivity
import views.hide
import views.show

class LiveEventClickListener(val activity: LiveEventActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                activity.binding.btnShowChat.hide()
                activity.binding.landscapeLayout.show()
            }
            1 -> {
                activity.binding.btnShowChat.show()
                activity.binding.landscapeLayout.hide()
            }
            2 -> {
                activity.finish()
            }
            3 -> {
                activity.binding.btnShowChat.hide()
                activity.binding.landscapeLayout.show()
            }
            4 -> {
                activity.binding.btnShowChat.show()
                activity.binding.landscapeLayout.hide()
            }
            5 -> {
                // Whitespace-only input is not sent. HmsCallbacks kind 0 makes sure a successful
                // send clears this same portrait input.
                if (activity.binding.chatInput.text.toString().trim().isNotEmpty()) {
                    activity.hmsInstance.sendBroadcastMessage(activity.binding.chatInput.text.toString(),
                        "chat",
                        HmsCallbacks(activity, 0)
                    )
                }
            }
            else -> {
                // HmsCallbacks kind 1 clears the landscape input on success.
                if (activity.binding.landscapeChatInput.text.toString().trim().isNotEmpty()) {
                    activity.hmsInstance.sendBroadcastMessage(activity.binding.landscapeChatInput.text.toString(),
                        "chat",
                        HmsCallbacks(activity, 1)
                    )
                }
            }
        }
    }
}
