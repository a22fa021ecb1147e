/*
 * Runs a keyword search and records the keyword in lastQuery, which the course and educator
 * searches then reuse as their query.
 */
package com.zenlelor.fit.repository

import app.api.searchV2
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.courses.SearchRequest
import com.zenlelor.fit.data.courses.SearchResponse

suspend fun CourseRepository.searchWork(keyword: String): Result<SearchResponse> {
    return try {
        // The keyword is stored before the request, so lastQuery changes even when the search
        // itself fails.
        this.lastQuery = keyword

        val searchBody = SearchRequest(keyword)

        val search = api.searchV2(
            request = searchBody
        )
            .result!! as SearchResponse

        Result.Success(
            data = search
        )
    } catch (e: Throwable) {
        Result.Failure(
            exception = e
        )
    }
}
