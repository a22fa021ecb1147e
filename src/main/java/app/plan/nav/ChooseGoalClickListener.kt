package app.plan.nav

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.CategoryFragmentArguments
import com.zenlelor.fit.ui.home.MainActivity
import com.zenlelor.fit.ui.plan.ChooseGoalAndLevelActivity
import com.google.android.material.button.MaterialButton
import app.ui.common.Navigator
import sheet.CourseSheetListener

// The mode selects which of the activity's buttons this listener serves.
class ChooseGoalClickListener(val activity: ChooseGoalAndLevelActivity, val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Throws if the view is null or is not a MaterialButton.
        view as MaterialButton
        // The primary button is enabled when the level has courses, the secondary when it has
        // series, so mode 0 lists courses and mode 1 series.
        if (mode == 0) {
            openCategory(
            CategoryFragmentArguments(null, activity.level, false, false, activity.pendingTitle)
            )
        } else {
            // Only the non-zero mode sets this shared flag and logs the analytics event.
            CourseSheetListener.isChosen = true
            Navigator.getAnalytics(activity).analytics
                .logEvent(
                    "add_plan_step_2",
                    Bundle().apply { putString(
                        "tags",
                        "${activity.level.name}, ${activity.pendingTitle}"
                    ) }
                )
            // Differs from the mode 0 arguments only in the fourth flag, which is true here.
            openCategory(
            CategoryFragmentArguments(null, activity.level, false, true, activity.pendingTitle)
            )
        }

    }

    // Opens the category list of the lessons tab in the main screen with these arguments.
    private fun openCategory(arguments: CategoryFragmentArguments) {
        NavDeepLinkBuilder(activity)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.nav_lessons)
            .setDestination(R.id.categoryFragment)
            .setArguments(bundleOf("categoryFrag" to arguments))
            .createTaskStackBuilder()
            .startActivities()
    }


}
