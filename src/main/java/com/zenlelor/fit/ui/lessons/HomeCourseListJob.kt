/*
 * Requests home courses from homeRepository and forwards any failure cause to handleFailure.
 */
package com.zenlelor.fit.ui.lessons

import com.zenlelor.fit.data.Result

internal suspend fun LessonsHomeViewModel.homeCourseListJob() {

    when(val result = homeRepository.getHomeCourses()){
        is Result.Success -> {
        }
        is Result.Failure -> handleFailure(result.cause)
    }
}
