/*
 * Removes a course from the favorites by wrapping its id in a RemoveFavoriteRequest, then returns
 * the list the API sends back.
 */
package com.zenlelor.fit.repository

import app.api.removeFavorite
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.profile.RemoveFavoriteRequest

@Suppress("UNCHECKED_CAST")
suspend fun CourseRepository.removeFavoriteWork(courseId: Int): Result<List<Any>> {
    return try {
        val request = RemoveFavoriteRequest(courseId)

        // A null or non-list result throws here and is returned as Failure.
        val favorites = api.removeFavorite(
            request = request
        )
            .result!! as List<Any>

        Result.Success(
            data = favorites
        )
    } catch (e: Throwable) {
        Result.Failure(
            exception = e
        )
    }
}
