/*
 * Builds the navigation action from the product list to the product detail. The companion's
 * factory wraps a product id in a private NavDirections. Its action id names the graph action, and
 * its bundle carries the id under productId, the key ProductDetailFragmentArgs.fromBundle reads.
 */
package com.zenlelor.fit.ui.shopping.product

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenlelor.fit.R

/**
 * Navigation from the product list: a product row opens its detail screen.
 */
class ProductListFragmentDirections private constructor() {

    private data class ActionProductListFragmentToProductDetailFragment(
        val productId: String,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_productListFragment_to_productDetailFragment

        /**
         * A new Bundle is built on each read, so callers never share one.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putString("productId", productId) }
    }

    companion object {
        fun actionProductListFragmentToProductDetailFragment(productId: String): NavDirections =
            ActionProductListFragmentToProductDetailFragment(productId)
    }
}
