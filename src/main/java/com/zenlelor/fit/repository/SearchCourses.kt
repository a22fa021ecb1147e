/*
 * Searches courses using the keyword last given to searchWork, read from lastQuery, and returns
 * the typed response wrapped in a Result.
 */
package com.zenlelor.fit.repository

import app.api.searchCoursesV2
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.courses.SearchCoursesResponse
import com.zenlelor.fit.data.courses.SearchRequest

suspend fun CourseRepository.searchCoursesWork(): Result<SearchCoursesResponse> {
    return try {
        // If searchWork has not run yet, this sends whatever lastQuery holds from the repository's
        // initial state.
        val searchBody = SearchRequest(this@searchCoursesWork.lastQuery)

        val search = api.searchCoursesV2(
            request = searchBody
        )
            .result!! as SearchCoursesResponse

        Result.Success(
            data = search
        )
    } catch (e: Throwable) {
        Result.Failure(
            exception = e
        )
    }
}
