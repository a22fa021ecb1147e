/*
 * Requests a password reset through the auth API, returning the whole response wrapper as Success
 * and any thrown error as Failure instead of rethrowing.
 */
package com.zenlelor.fit.repository

import core.CoroutineUnit
import app.api.requestPasswordReset
import com.zenlelor.fit.data.DataResponse
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.authentication.LoginRequest

internal suspend fun forgotPasswordResult(
  repository: AuthRepository,
  request: LoginRequest
  ): Result<DataResponse<List<CoroutineUnit>>> = try {
  val response = repository.api.requestPasswordReset(body = request)
  Result.Success(response)
} catch (e: Throwable) {
  Result.Failure(exception = e)
}
