/*
 * Routes one click to one of five actions chosen by an integer code fixed at construction. Codes 0
 * and 1 open a pro or course detail from a search result activity. Code 2 navigates to a product
 * list, and code 3 hands filter options to a callback. Any other code navigates to a product
 * detail. The meaning of target and item changes with the code, so callers must pass matching
 * types or the casts throw.
 */
package app.search.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.common.Navigator
import androidx.navigation.fragment.NavHostFragment
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.SearchedPro
import com.zenlelor.fit.data.shopping.FilterOptions
import com.zenlelor.fit.data.shopping.ShoppingMenu
import com.zenlelor.fit.data.shopping.Variants
import com.zenlelor.fit.ui.search.SearchResultActivity
import com.zenlelor.fit.ui.shopping.product.ProductListFragment
import com.zenlelor.fit.ui.shopping.productdetail.ProductDetailFragment
import util.IdConverter

/** Shared click handler; [type] selects what [target] and [item] are and where the click leads. */
class ItemClickListener(
    private val target: Any?,
    private val type: Int,
    private val item: Any?,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Saves the current query on the activity's view model before leaving. It then converts
        // the pro's id and opens the pro detail.
        fun openProDetail() {
            val activity = target as SearchResultActivity
            activity.viewModel.saveQuery()
            val id = IdConverter.parseId((item as SearchedPro).id)
            activity.pagerTracker
            Navigator.openProDetail(activity, id)
        }

        fun openCourseDetail() {
            val id = IdConverter.parseId((item as Course).id)

            val activity = target as SearchResultActivity

            activity.pagerTracker

            Navigator.openCourseDetail(activity, id)
        }

        // Navigation happens only when the menu has an id, so a null id leaves the click without
        // effect. The id is passed as the categoryId argument.
        fun openShoppingListFragment() {
            (target as ShoppingMenu).id?.let { id ->
                val fragment = item as ProductListFragment
                val navController = NavHostFragment.findNavController(fragment)
                fragment.navigator
                navController.navigate(
                    R.id.showProductList, Bundle().apply { putString("categoryId", id) }

                )
            }
        }

        // Each branch casts view first, so a null or differently typed view throws before any
        // action runs.
        when (type) {
            0 -> {
                view as View
                openProDetail()
            }

            1 -> {
                view as View
                openCourseDetail()
            }

            2 -> {
                view as View
                openShoppingListFragment()
            }

            3 -> {
                val constraintLayout = view as ConstraintLayout

                // Only the Function1 shape is checked at runtime, because the parameter type is
                // erased. A lambda expecting another type fails only when invoked.
                @Suppress("UNCHECKED_CAST")
                (target as (FilterOptions) -> Unit).invoke(item as FilterOptions)
            }

            else -> {
                // Mirrors the shopping-list path: a null productId skips navigation, and otherwise
                // it is passed as productId to the detail destination.
                val imageView = view as ImageView

                (target as Variants).productId?.let { id ->
                    val fragment = item as ProductDetailFragment
                    val navController = NavHostFragment.findNavController(fragment)
                    fragment.navigator
                    navController.navigate(
                        R.id.showProductDetail,
                        Bundle().apply {
                            putString("productId", id)
                        }

                    )
                }
            }
        }
    }
}
