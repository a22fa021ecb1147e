package clicks

import android.view.View
import androidx.fragment.app.Fragment
import app.ui.sheet.FragmentActions

/**
 * Toolbar navigation of the plan screens: kind 23 plan detail, 24 plan list. Each runs the
 * screen's own back action (FragmentActions 13 / 14).
 */
class ClickHandler(private val kind: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        FragmentActions(if (kind == 23) 13 else 14, fragment)()
    }
}
