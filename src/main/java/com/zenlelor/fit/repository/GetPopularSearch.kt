/*
 * Fetches the best search terms from the API and returns them as an untyped list in a Result, or
 * the caught error as Failure.
 */
package com.zenlelor.fit.repository

import com.zenlelor.fit.data.Result

@Suppress("UNCHECKED_CAST")
suspend fun CourseRepository.getPopularSearchWork(): Result<List<Any>> {
    return try {
        val popularSearches = api.getBestSearchTerms()
            .result!! as List<Any>

        Result.Success(
            data = popularSearches
        )
    } catch (e: Throwable) {
        Result.Failure(
            exception = e
        )
    }
}
