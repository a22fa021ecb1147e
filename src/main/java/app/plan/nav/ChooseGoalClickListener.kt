package app.plan.nav

import android.view.View
import com.zenlelor.fit.data.courses.CategoryFragmentArguments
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
        if (mode == 0) {
            androidx.navigation.a_2.a(activity)
            CategoryFragmentArguments(null, activity.level, false, true, activity.pendingTitle)
        } else {
            // Only the non-zero mode sets this shared flag and logs the analytics event.
            CourseSheetListener.isChosen = true
            Navigator.getAnalytics(activity).analytics
                .logEvent(
                    "add_plan_step_2",
                    com.adjust.sdk.network.a_2.h(
                        "tags",
                        "${activity.level.name}, ${activity.pendingTitle}"
                    )
                )
            androidx.navigation.a_2.a(activity)
            // Differs from the mode 0 arguments only in the fourth flag, which is false here.
            CategoryFragmentArguments(null, activity.level, false, false, activity.pendingTitle)
        }

    }


}
