/*
 * Registers a user through the auth API and yields the unwrapped LoginResponse; a null result
 * throws at !! and, as with any error, returns Failure.
 */
package com.zenlelor.fit.repository

import app.api.registerUser
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.authentication.LoginResponse
import com.zenlelor.fit.data.authentication.RegisterRequest

internal suspend fun registerResult(
  repository: AuthRepository,
  request: RegisterRequest
  ): Result<LoginResponse> = try {
  val response = repository.api.registerUser(body = request).result!!
  Result.Success(response)
} catch (e: Throwable) {
  Result.Failure(e)
}
