/*
 * Fetches the detail of one series, sending its id as guid, and returns it as a CourseDetail, the
 * same type used for a single course.
 */
package com.zenlelor.fit.repository

import app.api.getSeriesDetail
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.courses.CourseDetail

suspend fun CourseRepository.getSerieWork(serieId: Int): Result<CourseDetail> {
    return try {
        val serie = api.getSeriesDetail(
            guid = serieId
        )
            .result!! as CourseDetail

        Result.Success(
            data = serie
        )
    } catch (e: Throwable) {
        Result.Failure(
            exception = e
        )
    }
}
