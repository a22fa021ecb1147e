package com.zenlelor.fit.repository

import app.api.FitApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * These calls return the api results unwrapped, so exceptions propagate to the caller. The
 * dispatcher can be replaced through the constructor.
 */
class AskCoachRepository(
    private val api: FitApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun generatePlan(message: String) = withContext(dispatcher) {
        api.generatePlan(message)
    }

    suspend fun savePlan(
        exercises: ArrayList<ExerciseRequest>,
        displayName: String,
        description: String,
    ) = withContext(dispatcher) {
        api.savePlan(savePlanRequest(exercises, displayName, description))
    }

    suspend fun getMobilBanner() = withContext(dispatcher) {
        api.getMobilBanner()
    }

}
