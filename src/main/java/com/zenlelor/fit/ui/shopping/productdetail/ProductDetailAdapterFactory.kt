package com.zenlelor.fit.ui.shopping.productdetail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.collections.b_2

class ProductDetailAdapterFactory(private val adapterType: Int) : (ViewGroup, Int) -> RecyclerView.ViewHolder {

    override fun invoke(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        // The position argument is ignored. The holder depends only on adapterType: 0, 1, or any
        // other value for the last case.
        return when (adapterType) {
            0 -> b_2.P(parent, ProductDetailFragmentShowImagesFeaturedAdapter2)
            1 -> b_2.P(parent, ProductDetailFragmentRelatedProducts2)
            else -> b_2.P(parent, ProductDetailFragmentShowImagesFeaturedAdapter3)
        }
    }
}
