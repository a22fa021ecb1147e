/*
 * Collects plan-creation UI states and applies them to the goal-and-level screen. In level mode, a
 * level-check result first resets every chip in the activity's chip group to disabled. It then
 * re-enables and recolors the chip of each level that has courses or series, and records per-level
 * courses/series flags in the activity's filterSelections map. Errors show a short snackbar, and
 * other states are only logged. In any other mode the collector drives the shared loading dialog
 * through Navigator, showing it on loading and hiding it for every other state.
 */
package app.plan.nav

import android.content.res.ColorStateList
import com.zenlelor.fit.R
import com.zenlelor.fit.ui.plan.ChooseGoalAndLevelActivity
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import common.LogoutAction
import app.ui.common.Navigator
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import app.result.CheckLevelSuccess
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.CreatePlanUiState
import app.result.PageDetailSuccess
import app.result.RemoteError
import util.ColorResUtils

// Mode 0 reacts to errors and level check results, any other mode to the loading state.
class ChooseGoalEventCollector(val activity: ChooseGoalAndLevelActivity, val mode: Int) :
    FlowCollector<CreatePlanUiState> {

    override suspend fun emit(event: CreatePlanUiState) {
        when (mode) {
            0 -> when (event) {
                is RemoteError -> {
                    // The server message is shown briefly over the screen root and is not styled
                    // as an error.
                    activity.config.showSnackbar(
                        activity.binding.root,
                        event.message,
                        isError = false,
                        duration = Snackbar.LENGTH_SHORT,
                        actionButtonData = LogoutAction(0)
                    )
                }
                is CheckLevelSuccess -> {
                    Navigator.dismissLoading()
                    // Cleared first, so levels missing from this result leave no stale flags
                    // behind.
                    activity.filterSelections.clear()


                    // Iterate over the chips in the ChipGroup
                    for (i in 0 until activity.binding.chipGroup.childCount) {
                        // A missing child fails fast here, and a child that is not a Chip fails on
                        // the cast below.
                        val child = activity.binding.chipGroup.getChildAt(i) ?: throw IndexOutOfBoundsException()
                        child.isEnabled = false
                        val chip = child as Chip
                        chip.isChecked = false
                        chip.setTextColor(ColorStateList.valueOf(ColorResUtils.getColor(activity, R.color.tertraryColor)))
                        chip.chipBackgroundColor = ColorStateList.valueOf(ColorResUtils.getColor(activity, R.color.secondaryColor))

                    }
                    // This runs after the reset above, so only levels listed here with content end
                    // up enabled. The chip order does not follow the level order: beginner maps to
                    // the second chip, intermediate to the third and advanced to the first.
                    for (checkLevel in event.body) {
                        if (checkLevel.id == "beginner" && (checkLevel.courses.isNotEmpty() || checkLevel.series.isNotEmpty())) {
                            activity.binding.secondChip.isEnabled = true
                            activity.binding.secondChip.setTextColor(ColorStateList.valueOf(ColorResUtils.getColor(activity, R.color.colorPrimary)))
                        }
                        if (checkLevel.id == "intermediate" && (checkLevel.courses.isNotEmpty() || checkLevel.series.isNotEmpty())) {
                            activity.binding.thirdChip.isEnabled = true
                            activity.binding.thirdChip.setTextColor(ColorStateList.valueOf(ColorResUtils.getColor(activity, R.color.colorPrimary)))
                        }
                        if (checkLevel.id == "advanced" && (checkLevel.courses.isNotEmpty() || checkLevel.series.isNotEmpty())) {
                            activity.binding.firstChip.isEnabled = true
                            activity.binding.firstChip.setTextColor(ColorStateList.valueOf(ColorResUtils.getColor(activity, R.color.colorPrimary)))
                        }

                        // The first value of the pair is the courses flag and the second is the
                        // series flag. For example, a level with courses but no series stores true
                        // to false. A level without an id falls back to one fixed key, so such
                        // levels overwrite one another and the last one wins.
                        activity.filterSelections[checkLevel.id ?: ""] =
                            checkLevel.courses.isNotEmpty() to checkLevel.series.isNotEmpty()
                    }

                }
                else -> {
                    AppLogger.logger().log(event.toString())
                }
            }
            else -> when (event) {
                is CreatePlanLoadingState -> {
                    Navigator.showLoading(activity.supportFragmentManager)
                }
                is CreatePlanIdleState -> {
                    Navigator.dismissLoading()
                }
                is PageDetailSuccess -> {
                    // Like the idle and fallback branches, this hides the dialog, so every state
                    // except loading closes it.
                    Navigator.dismissLoading()
                }
                else -> {
                    Navigator.dismissLoading()
                }
            }
        }
    }

}

// A level's courses / series flag: set when the level has some.
private fun Boolean?.isNotEmpty() = this == true
