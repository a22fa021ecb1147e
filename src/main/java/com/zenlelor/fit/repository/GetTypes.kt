package com.zenlelor.fit.repository

import com.zenlelor.fit.data.Result

@Suppress("UNCHECKED_CAST")
suspend fun CourseRepository.getTypes(): Result<List<Any>> {
    return try {
        val series = api.getTagTypes()
            .result!! as List<Any>

        // Tag types are kept in the series list, filled only while it is empty.
        if (this@getTypes.series.isEmpty()) {
            this@getTypes.series.addAll(series)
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
