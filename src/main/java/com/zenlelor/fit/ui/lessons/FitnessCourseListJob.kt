/*
 * Replaces the contents of courses with the courses list of the homeRepository fitness response;
 * on failure courses keeps its entries and handleFailure gets the cause.
 */
package com.zenlelor.fit.ui.lessons

import com.zenlelor.fit.data.Result

internal suspend fun LessonsHomeViewModel.fitnessCourseListJob() {

    when(val result = homeRepository.getFitnessCourses()){
        is Result.Success -> {
            courses.apply {
                clear()
                addAll(result.value.courses)
            }
        }
        is Result.Failure -> handleFailure(result.cause)
    }
}
