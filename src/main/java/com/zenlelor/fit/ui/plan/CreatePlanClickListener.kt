/*
 * On click, logs the "add_plan_step_1" event, then passes the plan name typed into the activity's
 * binding to its view model's createPlan.
 */
package com.zenlelor.fit.ui.plan

import android.view.View
import com.google.android.material.button.MaterialButton

class CreatePlanClickListener(val activity: CreatePlanActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val button = view as MaterialButton
        activity.navigator.getAnalytics(activity).trackEvent("add_plan_step_1")
        val viewModel = activity.viewModelLazy.value
        val planName = activity.binding.etPlanName.text.toString()
        viewModel.createPlan(planName)
    }
}
