package app.plan.nav

import androidx.recyclerview.widget.RecyclerView
import app.courses.list.CourseItemAdapter
import app.databinding.LessonItemBinding

/**
 * A selectable lesson row of a plan; the adapter keeps which rows are selected.
 */
class LessonHolder(val adapter: CourseItemAdapter, val binding: LessonItemBinding) :
    RecyclerView.ViewHolder(binding.root)
