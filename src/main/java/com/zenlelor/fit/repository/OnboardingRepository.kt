package com.zenlelor.fit.repository

import app.api.FitApi
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.onboarding.PostOnboardingBody
import com.zenlelor.fit.data.onboarding.PostOnboardingResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Calls run on the injected dispatcher, and exceptions become Failure rather than propagating.
 */
public class OnboardingRepository(
    private val api: FitApi,
    private val dispatcher: CoroutineDispatcher,
) {
    public suspend fun getOnboarding(): Result<List<Onboarding>> = withContext(dispatcher) {
        try {
            // An empty list is still Success. Only a null result or an exception yields Failure.
            Result.Success(api.getOnboarding().result!!)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }

    public suspend fun postOnboarding(body: PostOnboardingBody): Result<PostOnboardingResponse> = withContext(dispatcher) {
        try {
            Result.Success(api.postOnboarding(body).result!!)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }
}
