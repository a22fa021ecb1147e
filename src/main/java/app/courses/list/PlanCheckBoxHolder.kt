package app.courses.list

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlanItemBinding

/**
 * A plan row with a check box ([CourseItemAdapter.KIND_PLAN_CHECKBOX]): several plans can be
 * checked at once.
 */
class PlanCheckBoxHolder(val adapter: CourseItemAdapter, val binding: PlanItemBinding) :
    RecyclerView.ViewHolder(binding.root)
