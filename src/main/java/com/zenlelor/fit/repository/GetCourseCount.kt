/*
 * Fetches a CourseList from either the series-count or the course-count endpoint, passing the same
 * filters to both. The login state sets the isLoggedIn flag to 1 or 0, and isSeries picks the
 * endpoint. This gives four call paths that differ only in those two values. Any thrown error,
 * null result or non-CourseList result ends in Result.Failure.
 */
package com.zenlelor.fit.repository

import app.api.getCoursesCount
import app.api.getSeriesCount
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.courses.CourseList

/**
 * The type parameter has no default and must be passed, though it may be null; id, educator, tags,
 * cacheKey and filter default to null and are forwarded as they are.
 */
@Suppress("UNCHECKED_CAST")
suspend fun CourseRepository.getCourseCountWork(
    isSeries: Boolean,

    id: Int? = null,
    educator: String? = null,
    tags: String? = null,
    type: Int?,

    cacheKey: String? = null,
    filter: String? = null
): Result<CourseList> {
    return try {
        // Both endpoints have the same content format
        val courses = if (isLoggedIn()) {
            // For example, a logged-in caller with isSeries = true reaches getSeriesCount with
            // isLoggedIn = 1.
            if (isSeries) {
                api.getSeriesCount(
                    id = id,
                    educator = educator,
                    tags = tags,
                    type = type,

                    cacheKey = cacheKey,
                    filter = filter,

                    isLoggedIn = 1
                )
            } else {
                api.getCoursesCount(
                    id = id,
                    educator = educator,
                    tags = tags,
                    type = type,

                    cacheKey = cacheKey,
                    filter = filter,

                    isLoggedIn = 1
                )
            }
        } else {
            // In the guest branch, the same endpoint choice applies with isLoggedIn = 0.
            if (isSeries) {
                api.getSeriesCount(
                    id = id,
                    educator = educator,
                    tags = tags,
                    type = type,

                    cacheKey = cacheKey,
                    filter = filter,

                    isLoggedIn = 0
                )
            } else {
                api.getCoursesCount(
                    id = id,
                    educator = educator,
                    tags = tags,
                    type = type,

                    cacheKey = cacheKey,
                    filter = filter,

                    isLoggedIn = 0
                )
            }
        }.result!! as CourseList

        Result.Success(
            data = courses
        )
    } catch (e: Throwable) {
        Result.Failure(
            exception = e
        )
    }
}
