/*
 * Inflates list item holders for the product filter and category lists, picking the layout from
 * the view type given at construction.
 */
package com.zenlelor.fit.ui.shopping.product

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OptionItemBinding as ItemGroupedFilterBinding
import com.zenlelor.fit.databinding.ItemFilterBinding
import com.zenlelor.fit.databinding.ItemSubCategoryBinding as ItemCategoryBinding
import viewbinding.inflate

class ProductViewHolderFactory(private val viewType: Int) :
    (ViewGroup, Int) -> (RecyclerView.ViewHolder) {

    // 0: the options of a filter group, 1: filter groups, anything else: category chips
    override fun invoke(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        // The position argument is ignored, so one factory instance always produces the same kind
        // of holder.
        return when (viewType) {
            0 -> parent.inflate(ItemGroupedFilterBinding::inflate)
            1 -> parent.inflate(ItemFilterBinding::inflate)
            else -> parent.inflate(ItemCategoryBinding::inflate)
        }
    }
}
