/*
 * Fills categories with the courses of the yoga response from homeRepository, replacing old
 * entries; failures leave categories unchanged and reach handleFailure.
 */
package com.zenlelor.fit.ui.lessons

import com.zenlelor.fit.data.Result

internal suspend fun LessonsHomeViewModel.yogaCourseListJob() {

    when(val result = homeRepository.getYogaCourses()){
        is Result.Success -> {
            categories.apply {
                clear()
                addAll(result.value.courses)
            }
        }
        is Result.Failure -> handleFailure(result.cause)
    }
}
