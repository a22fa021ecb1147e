/*
 * Asks the API whether a forced update is needed, sending a default ForceUpdateRequest, and
 * returns the Boolean answer wrapped in a Result.
 */
package com.zenlelor.fit.repository

import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.home.ForceUpdateRequest

@Suppress("UNCHECKED_CAST")
suspend fun CourseRepository.forceUpdateWork(): Result<Boolean> {
    return try {
        // A null result throws at !! and a non-Boolean result throws at the cast; the catch below
        // turns both into Failure.
        val forceUpdate = api.checkForceUpdate(ForceUpdateRequest())
            .result!! as Boolean

        Result.Success(
            data = forceUpdate
        )
    } catch (e: Throwable) {
        Result.Failure(
            exception = e
        )
    }
}
