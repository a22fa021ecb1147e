/*
 * Routes a click on a course detail button to the action chosen by the viewId fixed at
 * construction. It reads state from the fragment and calls the fragment's view model. Adding a
 * favorite or listing plans first checks login and otherwise shows the fragment's child dialog,
 * while removing a favorite skips that check.
 */
package com.zenlelor.fit.ui.course

import android.os.Bundle
import android.view.View
import com.google.android.material.button.MaterialButton
import util.orDefault

class CourseDetailClickListener(
    private val fragment: CourseDetailFragment,
    private val viewId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 adds the course to the fragment's plan at the selected index, 1 adds a favorite, 2
        // removes it, and any other value lists plans.
        when (viewId) {
            0 -> {
                // The click must come from a MaterialButton, or this cast throws.
                v as MaterialButton
                val analytics = fragment.analyticsProvider.getAnalytics(fragment.requireContext())
                analytics.logAddPlan(fragment.binding.tvTitle.text.toString(), this.fragment.plan?.title ?: "")
                this.fragment.viewModel.addPlan(this.fragment.plan?.id.orDefault(), this.fragment.selectedIndex.orDefault())
            }
            1 -> {
                v as MaterialButton
                if (fragment.viewModel.repository.isLoggedIn()) {
                    val analytics = fragment.analyticsProvider.getAnalytics(fragment.requireContext())
                    val courseName = this.fragment.courseTitle
                    val bundle = Bundle()
                    bundle.putString("course_name", courseName)
                    // The course title is logged under course_name before the favorite request
                    // starts.
                    analytics.firebaseAnalytics.logEvent("course_detail_add_to_fav", bundle)
                    this.fragment.viewModel.addFavorite(this.fragment.courseId)
                } else {
                    fragment.showChildDialog()
                }
            }
            2 -> {
                v as MaterialButton
                fragment.viewModel.removeFavorite(this.fragment.courseId)
            }

            else -> {
                v as MaterialButton
                if (fragment.viewModel.repository.isLoggedIn()) {
                    this.fragment.viewModel.listPlan()
                } else {
                    fragment.showChildDialog()
                }
            }
        }
    }
}
