package com.zenlelor.fit.repository

import com.zenlelor.fit.data.Result

@Suppress("UNCHECKED_CAST")
suspend fun CourseRepository.getTags(): Result<List<Any>> {
    return try {
        val tags = api.getTags()
            .result!! as List<Any>

        // Filled only while empty, so later responses are returned but never stored.
        if (this@getTags.tags.isEmpty()) {
            this@getTags.tags.addAll(tags)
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
