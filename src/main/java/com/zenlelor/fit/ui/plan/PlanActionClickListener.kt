/*
 * Handles the delete button on the plan screens. Action 0 logs a "delete_plan" analytics event and
 * then removes the given lessons from the plan shown in a PlanDetailFragment. Any other value
 * removes the given plans through a PlanListFragment's view model. The fragment and item types
 * must match the action, or the casts throw.
 */
package com.zenlelor.fit.ui.plan

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zenlelor.fit.data.courses.Lesson
import com.zenlelor.fit.data.profile.Plan
import com.google.android.material.button.MaterialButton
import util.IdConverter

class PlanActionClickListener<T>(
    private val fragment: Fragment,
    private val items: List<T>?,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val button = view as MaterialButton
                val fragment = fragment as PlanDetailFragment
                with(fragment) {
                    val context = requireContext()
                    navigator.getAnalytics(context).also {
                        val planName = binding.toolbarPlan.title.toString()
                        // Lesson names are joined with ", ": lessons named Warmup and Core give
                        // "Warmup, Core", and null items give an empty string.
                        val videoName = items?.map { (it as Lesson).lessonName }?.joinToString() ?: ""
                        it.firebaseAnalytics.logEvent("delete_plan", Bundle().apply {
                            putString("plan_name", planName)
                            putString("video_name", videoName)
                        })
                    }
                    // Null items remove nothing, because an empty id list is sent.
                    viewModel.removeLessons(items?.map { IdConverter.toId((it as Lesson).id) } ?: listOf())
                }
            }
            else -> {
                val button = view as MaterialButton
                (fragment as PlanListFragment).viewModel.removePlan(
                    items?.map {
                        val convertedValue = it as Plan
                        IdConverter.toId(convertedValue.id)
                    } ?: listOf(),
                )
            }
        }
    }
}
