package com.zenlelor.fit.repository

import app.api.FitApi
import com.zenlelor.fit.data.onboarding.PostOnboardingBody
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class OnboardingRepository(private val api: FitApi) {
    private val dispatcher: CoroutineDispatcher = AppDispatchers.background
    suspend fun getOnboarding() = withContext(dispatcher) { getOnboardingWork() }
    /**
     * A null body is accepted and forwarded unchanged.
     */
    suspend fun postOnboarding(body: PostOnboardingBody?)= withContext(dispatcher) { postOnboardingWork(body) }
}
