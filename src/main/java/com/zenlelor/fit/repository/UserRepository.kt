/*
 * Loads the user's profile and favorite courses and sends profile edits through FitApi. Each
 * public method switches to the background dispatcher and calls a private worker, which switches
 * to it again and catches every Throwable into Result.Failure.
 */
package com.zenlelor.fit.repository

import app.api.FitApi
import app.ui.common.UserPrefs
import com.zenlelor.fit.data.DataResponse
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.profile.Profile
import com.zenlelor.fit.data.profile.ProfileResponse
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Each call runs on the background dispatcher and turns any exception into Result.Failure.
 * prefs is a bare constructor parameter, not a property, so it is only reachable during
 * construction.
 */
class UserRepository(private val api: FitApi, prefs: UserPrefs) {
    /**
     * Fixed at construction to the app's background dispatcher; unlike a constructor parameter, it
     * cannot be swapped per instance.
     */
    private val dispatcher: CoroutineDispatcher = AppDispatchers.background
    suspend fun getProfile() = withContext(dispatcher) { getProfileWork() }
    suspend fun updateProfile(newProfile: Profile) = withContext(dispatcher) {updateProfileWork(newProfile)}
    suspend fun getFavorites() = withContext(dispatcher) {getFavoritesWork()}

    private suspend fun getFavoritesWork(): Result<List<Course>> = withContext(dispatcher) {
        try {
            val response = api.getFavorites()
            // A response with a null result throws NullPointerException here. The catch turns it
            // into Failure, so callers never get Success(null).
            val data = response.result!!
            Result.Success(data)
        } catch (t: Throwable) {
            Result.Failure(t)
        }
    }

    private suspend fun getProfileWork(): Result<ProfileResponse> = withContext(dispatcher) {
        try {
            val response = api.getProfile()
            val data = response.result!!
            Result.Success(data)
        } catch (t: Throwable) {
            Result.Failure(t)
        }
    }

    private suspend fun updateProfileWork(profile: Profile): Result<DataResponse<Profile>?> = withContext(dispatcher) {
        try {
            val response = api.updateProfile(profile)
            // The whole DataResponse is wrapped without checking its result, so any server reply
            // that parses arrives as Success.
            Result.Success(response)
        } catch (t: Throwable) {
            Result.Failure(t)
        }
    }
}
