/*
 * Adds a course to a plan at the given index and publishes AddPlanSuccess. Unlike the other
 * actions it sets no loading state first, so the previous state stays until the result arrives.
 */
package com.zenlelor.fit.ui.course

import androidx.lifecycle.viewModelScope
import app.result.AddPlanSuccess
import com.zenlelor.fit.data.Result
import kotlinx.coroutines.launch

fun CourseDetailViewModel.addPlan(planId: Int, index: Int) {
    viewModelScope.launch {
        when (val result = planRepository.addCourse(planId, index)) {
            is Result.Success -> {
                fetchCourseDetailState.value = AddPlanSuccess(result.value)
            }
            is Result.Failure -> {
                handleFailure(result.cause)
            }
        }
    }
}
