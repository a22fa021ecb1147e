/*
 * Removes a course from favorites. The state is set to the loading state, then replaced with
 * RemoveFavoriteSuccess holding the repository's value, or the failure cause is handed to
 * handleFailure.
 */
package com.zenlelor.fit.ui.course

import androidx.lifecycle.viewModelScope
import app.result.CreatePlanLoadingState
import app.result.RemoveFavoriteSuccess
import com.zenlelor.fit.data.Result
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun CourseDetailViewModel.removeFavorite(courseId: Int) {
    viewModelScope.launch {
        fetchCourseDetailState.value = CreatePlanLoadingState
        when (val result = repository.removeFavorite(courseId)) {
            is Result.Success -> {
                // update ignores the current value and replaces it outright.
                fetchCourseDetailState.update { RemoveFavoriteSuccess(result.value) }
            }
            is Result.Failure -> {
                handleFailure(result.cause)
            }
        }
    }
}
