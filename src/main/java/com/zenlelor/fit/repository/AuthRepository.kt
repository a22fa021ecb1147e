/*
 * Wraps registration, login, password-forgot and reset calls. Each switches to the injected
 * dispatcher, then hands this repository and its request to a matching top-level function that
 * does the work. Login state is read from the session store.
 */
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
 * Auth calls return Result values: any exception comes back as Failure.
 */
class AuthRepository(
    internal val api: FitApi,
    private val store: UserPrefs,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Recomputed on every read. It is true only when the stored access token is non-null and
     * non-empty, so an empty token counts as logged out.
     */
    val isLoggedIn: Boolean get() = !store.accessToken.isNullOrEmpty()

    /** The session store, under the names the screens read it by. */
    val userPrefs: UserPrefs get() = store
    val preferences: UserPrefs get() = store

    suspend fun register(request: RegisterRequest) =
        withContext(dispatcher) { registerResult(this@AuthRepository, request) }

    suspend fun login(request: LoginRequest) =
        withContext(dispatcher) { loginResult(this@AuthRepository, request) }

    suspend fun forgot(request: LoginRequest) =
        withContext(dispatcher) { forgotPasswordResult(this@AuthRepository, request) }

    /**
     * Just delegates to forgot, sharing its dispatcher switch and its Result.
     */
    suspend fun forgotPassword(request: LoginRequest) = forgot(request)

    suspend fun reset(request: PasswordResetRequest) =
        withContext(dispatcher) { resetPasswordResult(this@AuthRepository, request) }
}
