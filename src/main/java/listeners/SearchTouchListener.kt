package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.zenlelor.fit.R
import com.zenlelor.fit.databinding.FragmentSearchBinding
import com.zenlelor.fit.ui.search.SearchFragment

/**
 * Touches on the search field: a tap on the trailing icon while it is the clear icon
 * (placeholderRes = cancel) empties the field; every other touch goes to the field.
 */
class SearchTouchListener(
    private val binding: FragmentSearchBinding,
    private val fragment: SearchFragment
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        val field = binding.etSearch
        val icon = field.compoundDrawables[2] ?: return false
        if (event.action == MotionEvent.ACTION_UP && fragment.placeholderRes == R.drawable.cancel &&
            event.x >= field.width - field.paddingEnd - icon.bounds.width()
        ) {
            field.setText("")
            return true
        }
        return false
    }
}
