/*
 * Fetches the tag types and stores the first non-empty list in the repository's series field as
 * TagContent items.
 */
package com.zenlelor.fit.repository

import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.courses.TagContent

@Suppress("UNCHECKED_CAST")
suspend fun CourseRepository.getTypesWork(): Result<List<Any>> {
    return try {
        val series = api.getTagTypes()
            .result!! as List<Any>

        // Once series holds items, later responses are only returned, not stored.
        if (this@getTypesWork.series.isEmpty()) {
            this@getTypesWork.series.addAll(series as List<TagContent>)
        }

        Result.Success(
            data = series
        )
    } catch (e: Throwable) {
        Result.Failure(
            exception = e
        )
    }
}
