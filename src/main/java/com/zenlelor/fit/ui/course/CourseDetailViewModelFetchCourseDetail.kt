/*
 * Loads a course by id, setting the loading state and then CourseDetailSuccess, or passing the
 * failure cause to handleFailure. Each call launches its own coroutine, so overlapping calls may
 * finish in any order.
 */
package com.zenlelor.fit.ui.course

import androidx.lifecycle.viewModelScope
import app.result.CourseDetailSuccess
import app.result.CreatePlanLoadingState
import com.zenlelor.fit.data.Result
import kotlinx.coroutines.launch

fun CourseDetailViewModel.fetchCourseDetail(courseId: Int) {
    viewModelScope.launch {
        fetchCourseDetailState.value = CreatePlanLoadingState
        when (val result = repository.getCourse(courseId)) {
            is Result.Success -> {
                fetchCourseDetailState.value = CourseDetailSuccess(result.value)
            }
            is Result.Failure -> {
                handleFailure(result.cause)
            }
        }
    }
}
