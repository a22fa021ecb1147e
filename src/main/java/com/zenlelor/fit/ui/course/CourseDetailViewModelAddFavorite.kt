/*
 * Adds a course to favorites in the view model's scope. The detail state first becomes the loading
 * state, then AddFavoriteSuccess with the repository's value, or the failure cause goes to
 * handleFailure.
 */
package com.zenlelor.fit.ui.course

import androidx.lifecycle.viewModelScope
import app.result.AddFavoriteSuccess
import app.result.CreatePlanLoadingState
import com.zenlelor.fit.data.Result
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun CourseDetailViewModel.addFavorite(courseId: Int) {
    viewModelScope.launch {
        fetchCourseDetailState.value = CreatePlanLoadingState
        when (val result = repository.addFavorite(courseId)) {
            is Result.Success -> {
                fetchCourseDetailState.update { AddFavoriteSuccess(result.value) }
            }
            is Result.Failure -> {
                handleFailure(result.cause)
            }
        }
    }
}
