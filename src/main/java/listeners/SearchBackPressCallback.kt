package listeners

import androidx.navigation.fragment.NavHostFragment
import com.zenlelor.fit.ui.search.SearchFragment

/**
 * Back key on the search screen (kind 1): in a tab's nav graph it returns to the screen the search
 * was opened from; in the search activity it closes that activity.
 */
class SearchBackPressCallback(private val fragment: SearchFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (fragment.parentFragment is NavHostFragment) NavHostFragment.findNavController(fragment).navigateUp()
        else fragment.requireActivity().finish()
    }
}
