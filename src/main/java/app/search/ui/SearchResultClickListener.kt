/*
 * Starts the search result activity from the fragment's context and puts a boolean under the
 * extra_search_result key. Both branches cast the clicked view to AppCompatTextView, so a null or
 * other view throws. Both also need an attached fragment for requireContext.
 */
package app.search.ui

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zenlelor.fit.ui.search.SearchFragment
import com.zenlelor.fit.ui.search.SearchResultActivity

/** Opens the search result screen; [type] 0 passes true as the result flag, anything else false. */
class SearchResultClickListener(
    private val fragment: SearchFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val view1 = view as AppCompatTextView
                val context = fragment.requireContext()

                fragment.pagerTracker

                val intent = Intent(context, SearchResultActivity::class.java)

                // This value is the only difference between the two branches.
                intent.putExtra("extra_search_result", true)

                context.startActivity(intent)
            }
            else -> {
                val view2 = view as AppCompatTextView
                val context = fragment.requireContext()

                fragment.pagerTracker

                val intent = Intent(context, SearchResultActivity::class.java)

                // Every code other than 0 lands here, including negative ones.
                intent.putExtra("extra_search_result", false)

                context.startActivity(intent)
            }
        }
    }

}
