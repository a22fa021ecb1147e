/*
 * Fetches the onboarding list and posts onboarding answers through FitApi, returning Result
 * values. Public methods move onto the dispatcher and call private work methods, which repeat the
 * switch and call the API. Any Throwable, including one from a null result, becomes
 * Result.Failure.
 */
package com.zenlelor.fit.repository

import app.api.FitApi
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.onboarding.Onboarding
import com.zenlelor.fit.data.onboarding.PostOnboardingBody
import com.zenlelor.fit.data.onboarding.PostOnboardingResponse
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

public class OnboardingRepository(
    private val api: FitApi,
    private val dispatcher: CoroutineDispatcher = AppDispatchers.background,
) {
    suspend fun getOnboarding() = withContext(dispatcher) { getOnboardingWork() }
    suspend fun postOnboarding(body: PostOnboardingBody?)= withContext(dispatcher) { postOnboardingWork(body) }

    private suspend fun getOnboardingWork(): Result<List<Onboarding>> = withContext(dispatcher) {
        try {
            Result.Success(api.getOnboarding().result!!)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }

    private suspend fun postOnboardingWork(body: PostOnboardingBody?): Result<PostOnboardingResponse> = withContext(dispatcher) {
        try {
            // A null body is passed to api.postOnboarding as is, so the API call alone decides
            // whether it succeeds.
            Result.Success(api.postOnboarding(body).result!!)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }
}
