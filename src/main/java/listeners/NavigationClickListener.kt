package listeners

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Toolbar up-arrow listener of a screen in a navigation graph: a tap goes up one screen. [kind]
 * names the screen that set it (8: the shop sub-menu).
 */
class NavigationClickListener(
    private val kind: Int,
    private val fragment: Fragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.findNavController().navigateUp()
    }
}
