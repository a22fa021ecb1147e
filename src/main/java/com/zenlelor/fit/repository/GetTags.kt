/*
 * Fetches all tags and keeps the first non-empty response on the repository's tags field,
 * returning each response unchanged.
 */
package com.zenlelor.fit.repository

import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.courses.Tag

@Suppress("UNCHECKED_CAST")
suspend fun CourseRepository.getTagsWork(): Result<List<Any>> {
    return try {
        val tags = api.getTags()
            .result!! as List<Any>

        // Only an empty field is filled, so later responses are returned but never stored.
        if (this@getTagsWork.tags.isEmpty()) {
            this@getTagsWork.tags.addAll(tags as List<Tag>)
        }

        Result.Success(
            data = tags
        )
    } catch (e: Throwable) {
        Result.Failure(
            exception = e
        )
    }
}
