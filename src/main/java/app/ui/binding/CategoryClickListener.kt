package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import com.zenlelor.fit.ui.category.CategoryFragment
import common.ContextActions
import app.ui.binding.CategoryFragmentCallbacks as CategoryFragmentAction

/**
 * Click listener for the category screen's frame views.
 *
 * [mode] 0 runs the action with the flag set, any other mode with the flag cleared.
 */
class CategoryClickListener(

    val fragment: CategoryFragment,
    val mode: Int,

) : View.OnClickListener {

    /**
     * Mode 0 passes true with action kind 2; any other mode passes false with kind 1. A null or
     * non-FrameLayout view makes the cast throw.
     */
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val item = view as FrameLayout
                ContextActions.run(fragment.childFragmentManager, true, CategoryFragmentAction(fragment, 2))
            }

            else -> {
                val item = view as FrameLayout
                ContextActions.run(fragment.childFragmentManager, false, CategoryFragmentAction(fragment, 1))
            }
        }
    }

}
