/*
 * Carries the product id into the detail screen and reads it back out of a Bundle. toBundle and
 * fromBundle use the same productId key, so a round trip gives an equal value.
 */
package com.zenlelor.fit.ui.shopping.productdetail

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The product detail's argument: the id of the product to show.
 */
data class ProductDetailFragmentArgs(val productId: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("productId", productId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailFragmentArgs {
            bundle.classLoader = ProductDetailFragmentArgs::class.java.classLoader
            // A missing key and a key stored with a null value are told apart. Each throws
            // IllegalArgumentException with its own message, so a null id never reaches the
            // constructor.
            if (!bundle.containsKey("productId")) {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            val productId = bundle.getString("productId")
                ?: throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
            return ProductDetailFragmentArgs(productId)
        }
    }
}
