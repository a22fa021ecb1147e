/*
 * Loads the live course list from homeRepository into courseItems, replacing old entries; on
 * failure courseItems stays as it was and handleFailure runs.
 */
package com.zenlelor.fit.ui.lessons

import com.zenlelor.fit.data.Result

internal suspend fun LessonsHomeViewModel.liveCourseListJob() {

    when(val result = homeRepository.getLiveCourseList()){
        is Result.Success -> {
            courseItems.apply {
                clear()
                addAll(result.value)
            }
        }
        is Result.Failure -> handleFailure(result.cause)
    }
}
