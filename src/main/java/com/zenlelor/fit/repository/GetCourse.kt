/*
 * Fetches the detail of one course, sending the course id as guid, and wraps it in a Result.
 */
package com.zenlelor.fit.repository

import app.api.getCourseDetail
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.courses.CourseDetail

@Suppress("UNCHECKED_CAST")
suspend fun CourseRepository.getCourseWork(courseId: Int): Result<CourseDetail> {
    return try {
        // The type argument carries the login state: 1 when logged in and 0 for guests. A null or
        // non-CourseDetail result becomes Failure.
        val course = if (isLoggedIn()) {
            api.getCourseDetail(
                guid = courseId,
                type = 1
            )
        } else {
            api.getCourseDetail(
                guid = courseId,
                type = 0
            )
        }
            .result!! as CourseDetail

        Result.Success(
            data = course
        )
    } catch (e: Throwable) {
        Result.Failure(
            exception = e
        )
    }
}
