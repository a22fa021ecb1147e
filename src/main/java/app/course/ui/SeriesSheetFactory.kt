/*
 * Serves the series screen as one untyped two-argument function whose meaning is chosen by kind.
 * Kind 0 handles an item click: p1 is a Course, and its id opens the series detail. Kind 1 builds
 * the filter panel sheet from the inflater and the sheet, and stores a ViewUpdateAction in
 * resetAction so later resets redraw that same panel. Other kinds build the plan options sheet,
 * where the radio group and the confirm button share one selectedTitle reference.
 */
package app.course.ui

import androidx.core.view.children
import app.ui.binding.FilterCheckListener
import app.ui.binding.ItemClickAction
import app.ui.binding.SheetActionListener
import app.ui.common.ItemDecoration as SpacingItemDecoration
import app.ui.sheet.ClickHandler
import app.ui.sheet.ItemBinder
import com.zenlelor.fit.R
import com.zenlelor.fit.ui.course.CourseItemFactory
import com.zenlelor.fit.ui.course.SeriesFragment
import recycler.ItemAdapterFactory
import util.IdConverter

class SeriesSheetFactory(
    private val fragment: SeriesFragment,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val course = p1 as com.zenlelor.fit.data.courses.Course
            val int = p2 as Int
            fragment.spacingHolder.openSerieDetail(fragment.requireContext(), IdConverter.convert(course.id))
            // Unit is returned because the shared signature needs a value.
            Unit
        }
        1 -> {
            val binding = app.databinding.PanelBinding.inflate(p1 as android.view.LayoutInflater)
            // The list reflects the value of items when the sheet opens, and it is rebuilt when
            // resetAction runs.
            val adapter = ItemAdapterFactory.create(fragment.viewModel.items.value, CourseItemFactory(1), ItemBinder(2, fragment))
            (binding.container as androidx.recyclerview.widget.RecyclerView).apply {
                setAdapter(adapter)
                addItemDecoration(SpacingItemDecoration(fragment.resources.getDimensionPixelSize(R.dimen.middle_level_m)))
            }
            (binding.bottomView as android.widget.ImageView).setOnClickListener(SheetActionListener(p2 as app.ui.common.BottomSheetFragment, 9))
            (binding.headerView as com.google.android.material.button.MaterialButton).setOnClickListener(ClickHandler(fragment, p2 as app.ui.common.BottomSheetFragment, 11, false))
            (binding.footerView as com.google.android.material.textview.MaterialTextView).setOnClickListener(SeriesClickListener(fragment, 0))
            // Each kind 1 sheet overwrites resetAction, so after a new panel opens, the footer's
            // reset redraws the newest panel.
            fragment.resetAction = ViewUpdateAction(binding, 0, fragment)
            binding.root
        }
        else -> {
            val binding = app.databinding.TabbedPagerBinding.inflateOptions(p1 as android.view.LayoutInflater)
            // An ObjectRef lets FilterCheckListener write the checked option's title and
            // ItemClickAction read it later. It starts as an empty string, not null.
            val selectedTitle = kotlin.jvm.internal.Ref.ObjectRef<kotlin.String?>().apply { this.element = ""}
            (binding.tertiaryView as android.widget.RadioGroup).apply {
                // Pre-check the option whose tag matches the current plan
                for (child in children) {
                    val button = child as android.widget.RadioButton
                    if (button.tag == fragment.plan) {
                        button.isChecked = true
                    }
                }
                setOnCheckedChangeListener(FilterCheckListener(selectedTitle, fragment, 1))
            }
            (binding.secondaryView as android.widget.ImageView).setOnClickListener(SheetActionListener(p2 as app.ui.common.BottomSheetFragment, 10))
            (binding.primaryView as com.google.android.material.button.MaterialButton).setOnClickListener(ItemClickAction(fragment, selectedTitle, p2, 2))
            binding.root as androidx.constraintlayout.widget.ConstraintLayout
        }
    }
}
