package com.zenlelor.fit.ui.course

import android.view.ViewGroup
import databinding.ItemFilterCategoryBinding
import databinding.ItemLevelBinding
import viewbinding.inflate

// Mode 0 creates the course chapter rows, any other mode the series filter category rows.
class CourseItemFactory(private val mode: Int) : (ViewGroup, Int) -> Any {
    override fun invoke(
        parent: ViewGroup,
        viewType: Int
    ): Any {
        // Every mode other than 0 builds filter category rows. viewType is ignored.
        return when (mode) {
            0 -> parent.inflate(ItemLevelBinding::inflate)
            else -> parent.inflate(ItemFilterCategoryBinding::inflate)
        }
    }
}
