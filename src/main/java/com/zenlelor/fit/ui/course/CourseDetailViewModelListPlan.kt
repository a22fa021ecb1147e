/*
 * Fetches plans after setting the loading state and publishes them sorted by ascending id, so ids
 * 3, 1, 2 arrive as 1, 2, 3. Failures go to handleFailure.
 */
package com.zenlelor.fit.ui.course

import androidx.lifecycle.viewModelScope
import app.result.CreatePlanLoadingState
import app.result.ListPlanSuccess
import com.zenlelor.fit.data.Result
import kotlinx.coroutines.launch

fun CourseDetailViewModel.listPlan() {
    viewModelScope.launch {
        fetchCourseDetailState.value = CreatePlanLoadingState
        when (val result = planRepository.listPlan()) {
            is Result.Success -> {
                fetchCourseDetailState.value = ListPlanSuccess(result.value.sortedBy { it.id })
            }
            is Result.Failure -> {
                handleFailure(result.cause)
            }
        }
    }
}
