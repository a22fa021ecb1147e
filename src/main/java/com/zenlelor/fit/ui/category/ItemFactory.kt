/*
 * Picks which view binding to inflate into a parent for a list row, using the kind fixed at
 * construction; the position argument is ignored.
 */
package com.zenlelor.fit.ui.category

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zenlelor.fit.databinding.AllCategoryBinding
import com.zenlelor.fit.databinding.CategoryFilterBinding
import com.zenlelor.fit.databinding.ItemSerieChapterBinding
import viewbinding.viewBinding

class ItemFactory(val kind: Int) : (ViewGroup, Int) -> Any {
    override fun invoke(parent: ViewGroup, position: Int): Any =
        when (kind) {
            0 -> parent.viewBinding(AllCategoryBinding::inflate)
            1 -> parent.viewBinding(CategoryFilterBinding::inflate)
            else -> parent.viewBinding(ItemSerieChapterBinding::inflate)
    }
}
