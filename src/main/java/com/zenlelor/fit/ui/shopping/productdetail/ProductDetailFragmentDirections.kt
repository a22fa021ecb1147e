package com.zenlelor.fit.ui.shopping.productdetail

import androidx.navigation.NavDirections
import app.productdetail.ProductInfoNavAction
import com.zenlelor.fit.data.shopping.Info

/**
 * Navigation from the product detail: an info row opens the product info screen.
 */
class ProductDetailFragmentDirections private constructor() {
    companion object {
        fun actionProductDetailFragmentToProductInfoFragment(productInfo: Info): NavDirections =
            ProductInfoNavAction(productInfo)
    }
}
