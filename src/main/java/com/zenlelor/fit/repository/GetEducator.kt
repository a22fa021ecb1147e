/*
 * Fetches one educator's detail by id, sending it as guid, and returns it wrapped in a Result.
 */
package com.zenlelor.fit.repository

import app.api.getEducatorDetail
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.courses.EducatorDetail

@Suppress("UNCHECKED_CAST")
suspend fun CourseRepository.getEducatorWork(educatorId: Int): Result<EducatorDetail> {
    return try {
        // The type argument is 1 for a logged-in user and 0 otherwise; a null or
        // non-EducatorDetail result throws and is returned as Failure.
        val educator = if (isLoggedIn()) {
            api.getEducatorDetail(
                guid = educatorId,
                type = 1
            )
        } else {
            api.getEducatorDetail(
                guid = educatorId,
                type = 0
            )
        }
            .result!! as EducatorDetail

        Result.Success(
            data = educator
        )
    } catch (e: Throwable) {
        Result.Failure(
            exception = e
        )
    }
}
