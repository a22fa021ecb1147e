/*
 * Restyles every chip in a ChipGroup whenever its checked state changes, and mirrors the selection
 * into ChooseGoalAndLevelActivity by reading and writing its selectedIds, emptyContent,
 * filterSelections, binding and mainViewModel directly. Each pass over the children resets the
 * stroke, applies checked or unchecked styling, updates selectedIds, and then recomputes whether
 * the two action buttons are enabled.
 */
package com.zenlelor.fit.ui.plan

import android.content.res.ColorStateList
import android.content.res.Resources
import com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener
import compat.colorOf
import colors.colorOf as loadColor
import com.zenlelor.fit.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import numbers.orZero

class ChipSelectionListener(
    private val activity: ChooseGoalAndLevelActivity
) : OnCheckedStateChangeListener {

    override fun onCheckedChanged(
        group: ChipGroup,
        checkedIds: MutableList<Int>
    ) {
        // All children are visited, not only the chip that changed, and each one is cast to Chip,
        // so the group must hold only chips.
        for (index in 0 until group.childCount) {
            val chip = group.getChildAt(index) as Chip

            // The stroke is half a density-independent pixel scaled by the system display density,
            // for example 0.5 px at density 1.0 and 1.5 px at density 3.0.
            chip.chipStrokeWidth = (Resources.getSystem().displayMetrics.density * 0.5).toFloat()
            chip.chipStrokeColor = ColorStateList.valueOf(loadColor(activity, R.color.chip_inactive))

            if (chip.isChecked) {
                chip.setTextAppearance(R.style.ChipTextSelectedStyle)
                chip.setTextColor(ColorStateList.valueOf(colorOf(activity, R.color.white)))
                chip.chipBackgroundColor = ColorStateList.valueOf(colorOf(activity, R.color.chip_active))
                activity.selectedIds.add(chip.id)
                // Each checked chip overwrites emptyContent, so after the loop it holds the last
                // checked chip in child order. checkLevel runs once for every checked chip on each
                // change.
                activity.emptyContent.id = chip.id
                activity.emptyContent.name = chip.text.toString()
                activity.mainViewModel.checkLevel(activity.emptyContent.id.orZero())
            } else {
                chip.chipBackgroundColor = ColorStateList.valueOf(colorOf(activity, R.color.white))
                chip.setTextAppearance(R.style.ChipTextStyle)
                chip.setTextColor(ColorStateList.valueOf(colorOf(activity, R.color.chip_active)))
                // Any unchecked chip disables and greys out languageChip, artworkChip and
                // animalChip, whatever other chips stay checked.
                activity.binding.languageChip.apply {
                    isEnabled = false
                    chipBackgroundColor =
                        ColorStateList.valueOf(colorOf(activity, R.color.white))
                    setTextColor(
                        ColorStateList.valueOf(colorOf(activity, R.color.chip_disable_text))
                    )
                }
                activity.binding.artworkChip.apply {
                    isEnabled = false
                    chipBackgroundColor =
                        ColorStateList.valueOf(colorOf(activity, R.color.white))
                    setTextColor(
                        ColorStateList.valueOf(colorOf(activity, R.color.chip_disable_text))
                    )
                }
                activity.binding.animalChip.apply {
                    isEnabled = false
                    chipBackgroundColor =
                        ColorStateList.valueOf(colorOf(activity, R.color.white))
                    setTextColor(
                        ColorStateList.valueOf(colorOf(activity, R.color.chip_disable_text))
                    )
                }
                activity.selectedIds.remove(chip.id)
            }

            // The buttons are only usable once exactly two chips are selected.
            if (activity.selectedIds.size == 2) {
                // This check runs inside the loop, so the result after the last child decides.
                // With two ids selected, each button follows one half of the filterSelections pair
                // for pendingTitle. For example, (true, false) enables only the categories button,
                // and a missing key disables both.
                activity.binding.checkFromCategoriesButton.isEnabled =
                    activity.filterSelections[activity.pendingTitle]?.first == true
                activity.binding.artistSuggestionsButton.isEnabled =
                    activity.filterSelections[activity.pendingTitle]?.second == true
            } else {
                activity.binding.checkFromCategoriesButton.isEnabled = false
                activity.binding.artistSuggestionsButton.isEnabled = false
            }
        }
    }
}
