package com.zenlelor.fit.repository

import app.api.FitApi
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PagesRepository(private val api: FitApi) {

    private val dispatcher: CoroutineDispatcher = AppDispatchers.background

    /**
     * A null page is forwarded unchanged.
     */
    suspend fun getPage(page: String?) = withContext(dispatcher) { getPageWork(page)}
}
