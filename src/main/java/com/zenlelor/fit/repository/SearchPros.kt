/*
 * Searches educators using the keyword that searchWork stored in lastQuery, so searchWork must run
 * first for the intended keyword to be sent.
 */
package com.zenlelor.fit.repository

import app.api.searchEducatorsV2
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.courses.SearchEducatorsResponse
import com.zenlelor.fit.data.courses.SearchRequest

suspend fun CourseRepository.searchProsWork(): Result<SearchEducatorsResponse> {
    return try {
        val searchBody = SearchRequest(this@searchProsWork.lastQuery)

        // A null or non-SearchEducatorsResponse result throws and comes back as Failure.
        val search = api.searchEducatorsV2(
            request = searchBody
        )
            .result!! as SearchEducatorsResponse

        Result.Success(
            data = search
        )
    } catch (e: Throwable) {
        Result.Failure(
            exception = e
        )
    }
}
