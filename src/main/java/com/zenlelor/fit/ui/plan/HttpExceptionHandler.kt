package com.zenlelor.fit.ui.plan

import retrofit2.HttpException

/**
 * It has no view model, so it cannot change uiState or emit events.
 */
internal class HttpExceptionHandler {
    // HTTP errors are ignored.
    suspend operator fun invoke(exception: HttpException) {
    }
}
