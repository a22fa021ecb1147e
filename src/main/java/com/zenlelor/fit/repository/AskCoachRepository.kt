package com.zenlelor.fit.repository

import app.api.FitApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * These calls return Result values, so exceptions come back as Failure. The dispatcher can be
 * replaced through the constructor.
 */
class AskCoachRepository(
    internal val api: FitApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun generatePlan(message: String) = withContext(dispatcher) {
        generatePlanResult(this@AskCoachRepository, message)
    }

    suspend fun savePlan(
        exercises: List<Int>,
        displayName: String,
        description: String?,
    ) = withContext(dispatcher) {
        savePlanResult(this@AskCoachRepository, exercises, displayName, description)
    }

    suspend fun getMobilBanner() = withContext(dispatcher) {
        getMobileBannerResult(this@AskCoachRepository)
    }

}
