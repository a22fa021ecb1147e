/*
 * Loads home educators from homeRepository into bannerItems, clearing it first so the list holds
 * only the latest response; failures go to handleFailure.
 */
package com.zenlelor.fit.ui.lessons

import com.zenlelor.fit.data.Result

internal suspend fun LessonsHomeViewModel.homeEducatorListJob() {

    when(val result = homeRepository.getHomeEducators()){
        is Result.Success -> {
            bannerItems.apply {
                clear()
                addAll(result.value)
            }
        }
        is Result.Failure -> handleFailure(result.cause)
    }
}
