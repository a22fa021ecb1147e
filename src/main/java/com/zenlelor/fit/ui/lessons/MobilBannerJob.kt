/*
 * Fetches the getMobilBanner result, copies its userName into userPrefs and keeps the whole result
 * in banner; failures go to handleFailure.
 */
package com.zenlelor.fit.ui.lessons

import com.zenlelor.fit.data.Result

internal suspend fun LessonsHomeViewModel.mobilBannerJob() {

    when(val result = homeRepository.getMobilBanner()){
        is Result.Success -> {
            userPrefs.userName = result.value.userName
            banner = result.value
        }
        is Result.Failure -> handleFailure(result.cause)
    }
}
