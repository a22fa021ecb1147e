/*
 * Builds view holders for a fixed adapterType. The position argument is ignored, so every call on
 * one factory inflates the same holder type.
 */
package com.zenlelor.fit.ui.shopping.productdetail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewbinding.inflate

class ProductDetailAdapterFactory(private val adapterType: Int) : (ViewGroup, Int) -> RecyclerView.ViewHolder {

    override fun invoke(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        // Only 0 and 1 have their own holders; any other type, such as 2 or -1, falls to the last
        // branch.
        return when (adapterType) {
            0 -> parent.inflate(ProductDetailFragmentShowImagesFeaturedAdapter2)
            1 -> parent.inflate(ProductDetailFragmentRelatedProducts2)
            else -> parent.inflate(ProductDetailFragmentShowImagesFeaturedAdapter3)
        }
    }
}
