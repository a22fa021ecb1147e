/*
 * Restyles every chip of the plan wizard's level group whenever its checked state changes, and
 * keeps the activity's shared state in step: checked chip ids go into selectedChipIds, and a
 * checked level chip sets selectedLevel. Those two values then decide which of the activity's two
 * buttons are enabled, using the per-level flag pairs in levelOptions.
 */
package chips

import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.core.view.children
import colors.ColorResUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zenlelor.fit.ui.plan.ChooseGoalAndLevelActivity

/**
 * The level chips of the plan wizard (kind 12): the app's branch of app.events.CallbackDispatcher,
 * whose other branches are library copies that stay out of the build.
 */
class ChipCheckedListener(val kind: Int, val target: Any?) : ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedIds: MutableList<Int>) {
        for (view in group.children) {
            val chip = view as Chip
            // Half a dp in pixels, taken from the system display density: a density of 3.0 gives a
            // 1.5 px stroke.
            chip.chipStrokeWidth = (Resources.getSystem().displayMetrics.density * 0.5).toFloat()
            val activity = target as ChooseGoalAndLevelActivity
            chip.chipStrokeColor = ColorStateList.valueOf(ColorResUtils.getColor(activity, 2131100552))
            val selected = activity.selectedChipIds
            // Disabled chips keep their fill and text style, but their ids are still recorded or
            // dropped.
            if (chip.isChecked) {
                if (chip.isEnabled) {
                    chip.setTextAppearance(2132083563)
                    chip.setTextColor(ColorStateList.valueOf(ColorResUtils.getColor(activity, 2131100533)))
                    chip.chipBackgroundColor =
                        ColorStateList.valueOf(ColorResUtils.getColor(activity, 2131100535))
                }
                selected.add(chip.id)
                // Each of these three chip ids maps to one level name; any other checked chip
                // leaves selectedLevel as it was.
                if (chip.id == 2131362034) {
                    activity.selectedLevel = "beginner"
                }
                if (chip.id == 2131362035) {
                    activity.selectedLevel = "intermediate"
                }
                if (chip.id == 2131362033) {
                    activity.selectedLevel = "advanced"
                }
            } else {
                if (chip.isEnabled) {
                    chip.chipBackgroundColor =
                        ColorStateList.valueOf(ColorResUtils.getColor(activity, 2131100533))
                    chip.setTextAppearance(2132083568)
                    chip.setTextColor(ColorStateList.valueOf(ColorResUtils.getColor(activity, 2131100535)))
                }
                selected.remove(chip.id)
            }
            // The buttons are enabled only when exactly two ids are recorded; a level missing from
            // levelOptions, or a false flag in its pair, keeps that button disabled.
            if (selected.size == 2) {
                val options = activity.levelOptions
                activity.binding.primaryButton.isEnabled = options[activity.selectedLevel]?.first == true
                activity.binding.secondaryButton.isEnabled = options[activity.selectedLevel]?.second == true
            } else {
                activity.binding.primaryButton.isEnabled = false
                activity.binding.secondaryButton.isEnabled = false
            }
        }
    }
}
