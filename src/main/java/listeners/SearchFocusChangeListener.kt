/*
 * Hides the soft keyboard from the search field's window whenever that field loses focus; gaining
 * focus does nothing.
 */
package listeners

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.zenlelor.fit.databinding.FragmentSearchBinding
import com.zenlelor.fit.ui.search.SearchFragment

/** Search field focus: when the field loses focus the keyboard is hidden. */
class SearchFocusChangeListener(
    private val binding: FragmentSearchBinding,
    private val fragment: SearchFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // requireContext throws if the fragment is detached, and a missing input service just
            // skips the hide.
            val imm = fragment.requireContext().getSystemService(InputMethodManager::class.java)
            imm?.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
        }
    }
}
