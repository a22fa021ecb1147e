/*
 * Stores the live course from courseRepository in live; on failure live keeps its prior value and
 * handleFailure runs.
 */
package com.zenlelor.fit.ui.lessons

import com.zenlelor.fit.data.Result

internal suspend fun LessonsHomeViewModel.liveCourseJob() {
    when(val result = courseRepository.getLiveCourse()){
        is Result.Success -> {
            live = result.value
        }
        is Result.Failure -> handleFailure(result.cause)
    }
}
