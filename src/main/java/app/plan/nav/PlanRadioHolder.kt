package app.plan.nav

import androidx.recyclerview.widget.RecyclerView
import app.courses.list.CourseItemAdapter
import app.databinding.PlanItemBinding

/**
 * A plan row with a radio button, in the list a lesson is added to; the adapter keeps the choice.
 */
class PlanRadioHolder(val adapter: CourseItemAdapter, val binding: PlanItemBinding) :
    RecyclerView.ViewHolder(binding.root)
