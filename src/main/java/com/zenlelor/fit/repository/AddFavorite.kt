/*
 * Asks the API to add a course to the favorites and returns the list it sends back, or any thrown
 * error, wrapped in a Result.
 */
package com.zenlelor.fit.repository

import com.zenlelor.fit.data.Result

@Suppress("UNCHECKED_CAST")
suspend fun CourseRepository.addFavoriteWork(courseId: Int): Result<List<Any>> {
    return try {
        val favorites = api.addFavorite(courseId)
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
