package com.zenlelor.fit.ui.shopping.product

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenlelor.fit.databinding.ItemCategoryBinding
import com.zenlelor.fit.databinding.ItemFilterBinding
import com.zenlelor.fit.databinding.ItemGroupedFilterBinding
import kotlin.collections.b_2

/**
 * The layout depends only on the `viewType` fixed at construction; the `position` argument is
 * ignored.
 */
class ProductViewHolderFactory(private val viewType: Int) :
    (ViewGroup, Int) -> (RecyclerView.ViewHolder) {

    // 0: grouped filters, 1: filters, anything else: categories
    override fun invoke(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> b_2.P(parent, ItemGroupedFilterBinding::inflate)
            1 -> b_2.P(parent, ItemFilterBinding::inflate)
            else -> b_2.P(parent, ItemCategoryBinding::inflate)
        }
    }
}
