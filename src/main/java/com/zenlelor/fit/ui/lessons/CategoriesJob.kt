/*
 * Loads filtered categories from courseRepository into liveEvents, replacing its contents; a
 * failure is passed to handleFailure instead.
 */
package com.zenlelor.fit.ui.lessons

import com.zenlelor.fit.data.Result

internal suspend fun LessonsHomeViewModel.categoriesJob() {

    when(val result = courseRepository.getCategoriesFiltered()){
        is Result.Success -> {
            liveEvents.apply {
                // Clearing before adding means repeated loads replace the list rather than append
                // duplicates.
                clear()
                addAll(result.value)
            }
        }
        is Result.Failure -> handleFailure(result.cause)
    }
}
