/*
 * Replaces branches with the courses of getHomeSeries; on failure branches keeps its earlier
 * contents and handleFailure receives the cause.
 */
package com.zenlelor.fit.ui.lessons

import com.zenlelor.fit.data.Result

internal suspend fun LessonsHomeViewModel.serieListJob() {

    when(val result = homeRepository.getHomeSeries()){
        is Result.Success -> {
            branches.apply {
                clear()
                addAll(result.value.courses)
            }
        }
        is Result.Failure -> handleFailure(result.cause)
    }
}
