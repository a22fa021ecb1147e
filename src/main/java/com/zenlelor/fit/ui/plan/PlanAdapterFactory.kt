package com.zenlelor.fit.ui.plan

import android.view.ViewGroup
import com.zenlelor.fit.databinding.ItemLessonBinding
import app.databinding.FilterGroupBinding2
import com.zenlelor.fit.databinding.ItemPlanBinding
import viewbinding.inflate

// kind selects the list: 0 goal categories, 1 plan detail lessons, any other the plan list.
class PlanAdapterFactory(
    private val kind: Int
) : (ViewGroup, Int) -> Any {
    /**
     * viewType is ignored, so every row built by one factory uses the same binding, chosen by kind
     * alone.
     */
    override operator fun invoke(
        parent: ViewGroup,
        viewType: Int
    ): Any {
        return when (kind) {
            0 -> parent.inflate(FilterGroupBinding2::inflate)
            1 -> parent.inflate(ItemLessonBinding::inflate)
            else -> parent.inflate(ItemPlanBinding::inflate)
        }
    }
}
