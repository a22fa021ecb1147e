/*
 * Handles clicks in LiveBroadcastActivity. Kind 0 closes the activity, and any other kind sends
 * the text in the binding's dividerView as a broadcast chat message.
 */
package app.liveevent.handlers

import android.view.View
import com.zenlelor.fit.ui.liveevent.LiveBroadcastActivity
import com.google.android.material.textfield.TextInputEditText
import listeners.CourseSheetListener

class LiveBroadcastClickListener(val activity: LiveBroadcastActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {

        when(kind) {
            0 -> {
                activity.finish()
            }
            else -> {
                with(activity.binding) {
                    // Blank or whitespace-only text sends nothing, while non-blank text is sent
                    // untrimmed. A dividerView that is not a TextInputEditText throws a
                    // ClassCastException.
                    if ((dividerView as TextInputEditText).text.toString().trim().isNotEmpty()) {
                        activity.hmsInstance.sendBroadcastMessage(
                            (dividerView as TextInputEditText).text.toString(),
                            "chat",
                            CourseSheetListener( 23,
                                activity
                            )
                        )
                    }
                }
            }
        }
    }
}
