package com.zenlelor.fit.repository

import app.api.FitApi
import app.ui.common.UserPrefs
import com.zenlelor.fit.data.profile.Profile
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * prefs is a bare constructor parameter, not a property, so it is only reachable during
 * construction.
 */
class UserRepository(private val api: FitApi, prefs: UserPrefs) {
    private val dispatcher: CoroutineDispatcher = AppDispatchers.background
    suspend fun getProfile() = withContext(dispatcher) { getProfileWork() }
    suspend fun updateProfile(newProfile: Profile) = withContext(dispatcher) {updateProfileWork(newProfile)}
    suspend fun getFavorites() = withContext(dispatcher) {getFavoritesWork()}
}
