package com.zenlelor.fit.ui.profile

import retrofit2.HttpException

/**
 * Holds no state, and ProfileViewModel builds a fresh one for each failure.
 */
internal class HandleFailureHttpAction {
    // HTTP errors get no extra handling on this screen.
    suspend operator fun invoke(exception: HttpException) {
    }
}
