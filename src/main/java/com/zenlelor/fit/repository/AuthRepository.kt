package com.zenlelor.fit.repository

import app.api.FitApi
import com.zenlelor.fit.data.authentication.LoginRequest
import com.zenlelor.fit.data.authentication.PasswordResetRequest
import com.zenlelor.fit.data.authentication.RegisterRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.common.UserPrefs

/**
 * Auth calls return api results directly, and any exception reaches the caller.
 */
class AuthRepository(
    private val api: FitApi,
    private val store: UserPrefs,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Re-read from the store on every access. True only when the access token is neither null nor
     * empty.
     */
    val isLoggedIn: Boolean get() = !store.accessToken.isNullOrEmpty()

    suspend fun register(request: RegisterRequest) =
        withContext(dispatcher) { api.register(request) }

    suspend fun login(request: LoginRequest) =
        withContext(dispatcher) { api.login(request) }

    /**
     * The forgot-password request is built from a LoginRequest.
     */
    suspend fun forgot(request: LoginRequest) =
        withContext(dispatcher) { api.forgotPassword(request) }

    suspend fun reset(request: PasswordResetRequest) =
        withContext(dispatcher) { api.resetPassword(request) }
}
