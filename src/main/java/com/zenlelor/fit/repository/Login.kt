/*
 * Logs a user in through the auth API and returns the unwrapped LoginResponse; a null result
 * throws at !! and, like any error, becomes Failure.
 */
package com.zenlelor.fit.repository

import app.api.loginUser
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.authentication.LoginRequest
import com.zenlelor.fit.data.authentication.LoginResponse

internal suspend fun loginResult(
  repository: AuthRepository,
  request: LoginRequest
  ): Result<LoginResponse> = try {
  val response = repository.api.loginUser(body = request).result!!
  Result.Success(response)
} catch (e: Throwable) {
  Result.Failure(exception = e)
}
