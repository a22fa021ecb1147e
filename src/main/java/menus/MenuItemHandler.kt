/*
 * Switches a plan screen's list into selection mode when the toolbar's delete item is tapped.
 * Binding, fragment and state arrive untyped, and the kind chooses the casts, so a kind that does
 * not match its arguments fails with a ClassCastException. Each branch puts in a checkbox adapter
 * whose check changes go to a ScreenUpdateAction for the screen. It also shows the delete button,
 * which, when tapped, restores the normal adapter and hides itself and the container.
 */
package menus

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.courses.list.CourseItemAdapter
import app.databinding.PlanDetailBinding
import app.databinding.PlanListBinding
import app.result.PlanListSuccess
import app.result.PlanSuccess
import app.ui.binding.ScreenUpdateAction
import com.zenlelor.fit.ui.plan.PlanDetailFragment
import com.zenlelor.fit.ui.plan.PlanListFragment
import views.gone
import views.hide
import views.show

/**
 * The delete item of the plan screens' toolbar menu: the rows become selectable and the selection
 * bar offers to delete the chosen ones. Kind 5 is the plan detail (lessons), any other the plan
 * list (plans). deleteButton leaves that mode.
 */
class MenuItemHandler(
    private val binding: Any,
    private val fragment: Any,
    private val state: Any,
    private val kind: Int,
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            5 -> {
                val binding = binding as PlanDetailBinding
                val fragment = fragment as PlanDetailFragment
                // A plan detail with null lessons is shown as an empty selectable list.
                val lessons = (state as PlanSuccess).response.lessons ?: emptyList()
                val adapter = CourseItemAdapter(CourseItemAdapter.KIND_LESSON, lessons)
                adapter.onCheckChanged = ScreenUpdateAction(binding, 6, fragment)
                binding.recyclerView.adapter = adapter
                binding.deleteButton.show()
                binding.deleteButton.setOnClickListener {
                    // Rebuilds the normal adapter from the same list captured when the menu item
                    // was tapped.
                    binding.recyclerView.adapter = fragment.buildAdapter(lessons)
                    binding.deleteButton.hide()
                    binding.container.gone()
                }
            }
            else -> {
                val binding = binding as PlanListBinding
                val fragment = fragment as PlanListFragment
                val plans = (state as PlanListSuccess).planList
                val adapter = CourseItemAdapter(CourseItemAdapter.KIND_PLAN_CHECKBOX, plans)
                // Only the plan list turns on multiSelect; the detail adapter keeps its default.
                adapter.multiSelect = true
                adapter.onCheckChanged = ScreenUpdateAction(binding, 7, fragment)
                binding.recyclerView.adapter = adapter
                binding.deleteButton.show()
                binding.deleteButton.setOnClickListener {
                    binding.recyclerView.adapter = fragment.buildAdapter(plans)
                    binding.deleteButton.hide()
                    binding.container.gone()
                }
            }
        }
        // Returns true for every item, so the click counts as handled whichever menu item was
        // tapped.
        return true
    }
}
