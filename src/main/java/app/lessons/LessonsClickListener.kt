/*
 * Handles two clicks on the lessons home screen, chosen by viewType. Type 0 opens ProfileActivity
 * from a ConstraintLayout view. Any other value asks the fragment's categoryRouter to open search
 * from an AppCompatEditText view.
 */
package app.lessons

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment
import com.zenlelor.fit.ui.profile.ProfileActivity

class LessonsClickListener(val fragment: LessonsHomeFragment, val viewType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.run {
            when (viewType) {
                0 -> {
                    // The cast fails at click time if the listener is set on any other kind of
                    // view.
                    view as ConstraintLayout
                    val context = requireActivity()
                    context.startActivity(Intent(context, ProfileActivity::class.java))
                }

                else -> {
                    view as AppCompatEditText
                    val activity = requireActivity()
                    categoryRouter.openSearch(activity)
                }
            }
        }
    }
}
