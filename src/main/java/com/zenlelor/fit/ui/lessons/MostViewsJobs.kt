/*
 * Replaces featuredItems with the most-viewed list from homeRepository; a failure leaves
 * featuredItems untouched and calls handleFailure.
 */
package com.zenlelor.fit.ui.lessons

import com.zenlelor.fit.data.Result

internal suspend fun LessonsHomeViewModel.mostViewsJobs() {

    when(val result = homeRepository.getMostViews()){
        is Result.Success -> {
            featuredItems.apply {
                clear()
                addAll(result.value)
            }
        }
        is Result.Failure -> handleFailure(result.cause)
    }
}
