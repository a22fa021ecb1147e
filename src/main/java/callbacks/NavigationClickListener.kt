package callbacks

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Toolbar up-arrow of a screen that is the only one of its activity (6 search, 20 static page,
 * 1 pro detail): a tap leaves the screen like the back key.
 */
class NavigationClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = if (target is Fragment) target.requireActivity() else target as Activity
        activity.onBackPressed()
    }
}
