package app.courses.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenlelor.fit.data.courses.Lesson
import com.zenlelor.fit.data.profile.Plan

/**
 * Row click of [CourseItemAdapter]. Kind 0 (plan check box) checks the clicked plan alone and hands
 * the adapter's listener that plan, or, in a multi-select adapter, toggles it and hands every checked
 * plan; kind 1 (lesson) toggles the row and hands every selected lesson; kind 2 (plan radio) selects only this row
 * and hands the listener its plan.
 */
class SelectionClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int,
    private val adapter: CourseItemAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        when (kind) {
            0 -> {
                val plan = adapter.items[position] as Plan
                if (adapter.multiSelect) {
                    plan.isSelected = !plan.isSelected
                    adapter.notifyItemChanged(position)
                    adapter.onCheckChanged(adapter.items.filter { (it as Plan).isSelected })
                } else {
                    // The add-to-plan picker: the course goes to one plan, the one clicked last.
                    adapter.items.forEach { (it as Plan).isSelected = it === plan }
                    adapter.notifyDataSetChanged()
                    adapter.onCheckChanged(plan)
                }
            }
            1 -> {
                val lesson = adapter.items[position] as Lesson
                lesson.selected = !lesson.selected
                adapter.notifyItemChanged(position)
                adapter.onCheckChanged(adapter.items.filter { (it as Lesson).selected })
            }
            else -> {
                adapter.items.forEachIndexed { index, item -> (item as Plan).isSelected = index == position }
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                adapter.onCheckChanged(adapter.items[position])
            }
        }
    }
}
