/*
 * A callback for ProductListFragment with two modes. Type 0 takes a product list, shows emptyView
 * only when the list is empty, and hands the list to productAdapter. Any other type takes a
 * nullable filter list and, when it is non-null, hides filterProgress, dismisses the previous
 * filter sheet and shows a new FilterSheetBuilder sheet through CategoryLoader.
 */
package app.product.list

import app.ui.common.CategoryLoader
import com.zenlelor.fit.data.shopping.Products
import com.zenlelor.fit.ui.shopping.product.ProductListFragment
import views.ViewVisibility

class ProductListUpdater(
    @JvmField val fragment: ProductListFragment,
    @JvmField val type: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        val fragment = this.fragment
        when (type) {
            0 -> {
                val products = value as List<Products>
                if (products.isEmpty()) {
                    ViewVisibility.show(fragment.binding.emptyView)
                } else {
                    ViewVisibility.hide(fragment.binding.emptyView)
                }
                val adapter = fragment.productAdapter
                adapter.submitList(products)
                // Forces every row to rebind, in addition to the diff that submitList starts.
                adapter.notifyDataSetChanged()
                return Unit
            }
            else -> {
                // A null value changes nothing, leaving filterProgress and any open sheet as they
                // are.
                val filters = value as List<*>?
                if (filters != null) {
                    ViewVisibility.hide(fragment.binding.filterProgress)
                    // bottomSheetFragment is set by FilterSheetBuilder when a filter sheet is built,
                    // and it is null before the first one.
                    fragment.bottomSheetFragment?.dismiss()
                    val fragmentManager = fragment.requireActivity().supportFragmentManager
                    // The sheet is built from the filter groups received here, and the builder
                    // records it as the fragment's new bottomSheetFragment.
                    CategoryLoader.show(fragmentManager, true, FilterSheetBuilder(fragment, filters))
                }
                return Unit
            }
        }
    }
}
