package com.zenlelor.fit.ui.plan

import retrofit2.HttpException

/**
 * Holds no view model, so it cannot emit events or change state.
 */
internal class HttpFailureHandler {
    // HTTP errors need no extra handling here.
    suspend operator fun invoke(exception: HttpException) {
    }
}
