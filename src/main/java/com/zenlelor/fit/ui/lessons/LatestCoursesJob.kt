/*
 * Replaces groups with the courses list from homeRepository.latestCourses(); on failure groups
 * stays unchanged and handleFailure gets the cause.
 */
package com.zenlelor.fit.ui.lessons

import com.zenlelor.fit.data.Result

internal suspend fun LessonsHomeViewModel.latestCoursesJob() {

    when(val result = homeRepository.latestCourses()){
        is Result.Success -> {
            groups.apply {
                clear()
                addAll(result.value.courses)
            }
        }
        is Result.Failure -> handleFailure(result.cause)
    }
}
