/*
 * Loads the category list from homeRepository into groupItems, replacing earlier contents; on
 * failure groupItems is untouched and handleFailure runs.
 */
package com.zenlelor.fit.ui.lessons

import com.zenlelor.fit.data.Result

internal suspend fun LessonsHomeViewModel.categoryListJob() {

    when(val result = homeRepository.getCategoriestList()){
        is Result.Success -> {
            groupItems.apply {
                clear()
                addAll(result.value)
            }
        }
        is Result.Failure -> handleFailure(result.cause)
    }
}
