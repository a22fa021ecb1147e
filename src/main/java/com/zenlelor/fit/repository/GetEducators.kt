/*
 * Loads a list of educators, optionally narrowed by educator id and type, and returns the untyped
 * list wrapped in a Result.
 */
package com.zenlelor.fit.repository

import app.api.getEducators
import com.zenlelor.fit.data.Result

@Suppress("UNCHECKED_CAST")
suspend fun CourseRepository.getEducatorsWork(
    educatorId: Int?,
    type: String?
): Result<List<Any>> {
    return try {
        // The login state is sent as isPublic: 1 when isLoggedIn() is true and 0 otherwise. The
        // educatorId and type values pass through unchanged, including null.
        val educators = if (isLoggedIn()) {
            api.getEducators(
                educatorId = educatorId,
                type = type,
                isPublic = 1
            )
        } else {
            api.getEducators(
                educatorId = educatorId,
                type = type,
                isPublic = 0
            )
        }
            .result!! as List<Any>

        Result.Success(
            data = educators
        )
    } catch (e: Throwable) {
        Result.Failure(
            exception = e
        )
    }
}
