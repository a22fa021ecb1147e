/*
 * Loads one page's detail through FitApi on the dispatcher, returning Result.Failure for any
 * thrown error or a null result.
 */
package com.zenlelor.fit.repository

import app.api.FitApi
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.courses.PageDetail
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

public class PagesRepository(
    private val api: FitApi,
    private val dispatcher: CoroutineDispatcher = AppDispatchers.background,
) {

    suspend fun getPage(page: String?) = withContext(dispatcher) { getPageWork(page)}

    private suspend fun getPageWork(pageId: String?): Result<PageDetail> = withContext(dispatcher) {
        try {
            // The argument is looked up by path rather than by numeric id, and it may be null.
            Result.Success(api.getPageByPath(pageId).result!!)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }
}
