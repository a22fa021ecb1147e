/*
 * Fills experts with the courses of the Pilates response from homeRepository, clearing it first;
 * failures leave experts unchanged and reach handleFailure.
 */
package com.zenlelor.fit.ui.lessons

import com.zenlelor.fit.data.Result

internal suspend fun LessonsHomeViewModel.pilatesCourseListJob() {

    when(val result = homeRepository.getPilatesCourses()){
        is Result.Success -> {
            experts.apply {
                clear()
                addAll(result.value.courses)
            }
        }
        is Result.Failure -> handleFailure(result.cause)
    }
}
