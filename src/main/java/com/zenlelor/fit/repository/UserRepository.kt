package com.zenlelor.fit.repository

import app.api.FitApi
import com.zenlelor.fit.data.DataResponse
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.profile.Profile
import com.zenlelor.fit.data.profile.ProfileResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each call runs on the IO dispatcher and turns any exception into Result.Failure.
 */
class UserRepository(private val api: FitApi) {
    private val dispatcher = Dispatchers.IO

    suspend fun getFavorites(): Result<List<Any>?> = withContext(dispatcher) {
        try {
            val response = api.getFavorites()
            // The !! throws when result is null. That lands in the catch, so Success never holds
            // null here.
            val data = response.result!!
            Result.Success(data)
        } catch (t: Throwable) {
            Result.Failure(t)
        }
    }

    suspend fun getProfile(): Result<ProfileResponse?> = withContext(dispatcher) {
        try {
            val response = api.getProfile()
            val data = response.result!!
            Result.Success(data)
        } catch (t: Throwable) {
            Result.Failure(t)
        }
    }

    suspend fun updateProfile(profile: Profile): Result<DataResponse<*>?> = withContext(dispatcher) {
        try {
            val response = api.updateProfile(profile)
            // Wraps the whole response rather than its result field, with no null check.
            Result.Success(response)
        } catch (t: Throwable) {
            Result.Failure(t)
        }
    }
}
