package listeners

import com.zenlelor.fit.ui.search.SearchFragment

/** Back key on the search screen (kind 1): closes the search activity. */
class SearchBackPressCallback(private val fragment: SearchFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
