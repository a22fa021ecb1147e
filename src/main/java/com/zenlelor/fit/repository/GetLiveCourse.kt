/*
 * Fetches the user's live course and returns it as a Result, turning any thrown error, null result
 * or failed cast into Failure.
 */
package com.zenlelor.fit.repository

import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.courses.Live

suspend fun CourseRepository.getLiveCourseWork(): Result<Live> {
    return try {
        val live = api.getLiveCourseUser()
            .result!! as Live

        Result.Success(
            data = live
        )
    } catch (e: Throwable) {
        Result.Failure(
            exception = e
        )
    }
}
