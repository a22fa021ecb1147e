/*
 * Updates sheet views after their data or selection changes, with the receiver and target types
 * chosen by kind. Kind 0 rebuilds the series filter list and, based on the selections, toggles the
 * reset text and the confirm button. Kind 1 rebuilds the expert filter list and enables confirm
 * once a category is chosen. Other kinds show the clean choices text while any option is checked.
 */
package app.course.ui

import android.content.res.ColorStateList
import app.databinding.DetailScreenBinding
import app.ui.sheet.ItemBinder
import com.zenlelor.fit.R
import com.zenlelor.fit.data.shopping.FilterOptions
import com.zenlelor.fit.ui.course.CourseItemFactory
import com.zenlelor.fit.ui.course.SeriesFragment
import com.zenlelor.fit.ui.pro.ExpertListFragment
import recycler.ItemAdapterFactory
import res.ColorResUtils
import views.ViewVisibility

class ViewUpdateAction(
    private val receiver: Any,
    private val kind: Int,
    private val target: Any
) : () -> kotlin.Unit {
    override fun invoke(): kotlin.Unit {
        when (kind) {
            0 -> {
                receiver as app.databinding.PanelBinding
                target as SeriesFragment
                (receiver.container as androidx.recyclerview.widget.RecyclerView).setAdapter(ItemAdapterFactory.create(target.viewModel.items.value, CourseItemFactory(1), ItemBinder(2, target)))
                // Either selection alone enables confirm. After SeriesClickListener kind 0 sets
                // both to null, this takes the else branch, which hides the reset text and
                // disables the button.
                if (target.selectedId != null || target.selectedSubId != null) {
                    ViewVisibility.show(receiver.footerView as com.google.android.material.textview.MaterialTextView)
                    (receiver.headerView as com.google.android.material.button.MaterialButton).apply {
                        isEnabled = true
                        // The enabled button uses light text on a dark tint, and the disabled
                        // branch swaps the same two colors.
                        setTextColor(ColorStateList.valueOf(ColorResUtils.getColor(target.requireContext(), R.color.system_color_f5f5f5)))
                        backgroundTintList = ColorStateList.valueOf(ColorResUtils.getColor(target.requireContext(), R.color.system_color_232325))
                    }
                } else {
                    ViewVisibility.hide(receiver.footerView as com.google.android.material.textview.MaterialTextView)
                    (receiver.headerView as com.google.android.material.button.MaterialButton).apply {
                        isEnabled = false
                        setTextColor(ColorStateList.valueOf(ColorResUtils.getColor(target.requireContext(), R.color.system_color_232325)))
                        backgroundTintList = ColorStateList.valueOf(ColorResUtils.getColor(target.requireContext(), R.color.system_color_f5f5f5))
                    }
                }
            }
            1 -> {
                receiver as app.databinding.PanelBinding
                target as ExpertListFragment
                (receiver.container as androidx.recyclerview.widget.RecyclerView).setAdapter(target.filterCategories(ArrayList(target.viewModel.buildFilters().flatMap { it.filterList })))
                (receiver.headerView as com.google.android.material.button.MaterialButton).isEnabled = target.selectedId != null
            }
            else -> {
                receiver as FilterOptions
                target as DetailScreenBinding
                // checked is compared to true, so a null checked counts as unchecked. With no
                // options, or none checked, the text is hidden.
                if (receiver.options.firstOrNull { option -> option.checked == true } == null) {
                    ViewVisibility.hide(target.tvCleanChoices)
                } else {
                    ViewVisibility.show(target.tvCleanChoices)
                }
            }
        }
    }
}

/** The shop filter sheet's "clean choices" text. */
private val DetailScreenBinding.tvCleanChoices get() = subtitleView
