/*
 * Reacts to every scroll change of the watched view by asking the input method service to close
 * the keyboard tied to the search field's window. The scroll offsets are ignored.
 */
package app.search.ui

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.zenlelor.fit.databinding.FragmentSearchBinding as SearchFragmentBinding
import com.zenlelor.fit.ui.search.SearchFragment

/** Hides the soft keyboard whenever the watched view scrolls. */
class HideKeyboardOnScrollListener(
    private val binding: SearchFragmentBinding,
    private val fragment: SearchFragment,
) : View.OnScrollChangeListener {

    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The service is looked up on each callback through the fragment's context, so the
        // fragment must be attached or requireContext throws.
        val inputMethodManager =
            fragment.requireContext().getSystemService("input_method") as InputMethodManager

        // A flags value of 0 hides the keyboard however it was shown.
        inputMethodManager.hideSoftInputFromWindow(
            binding.etSearch.windowToken,
            0
        )
    }
}
