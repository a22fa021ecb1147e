/*
 * Sends a password reset request through the auth API and returns the whole response wrapper, not
 * its unwrapped result, as Success; any thrown error becomes Failure.
 */
package com.zenlelor.fit.repository

import core.CoroutineUnit
import app.api.resetPassword
import com.zenlelor.fit.data.DataResponse
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.authentication.PasswordResetRequest

internal suspend fun resetPasswordResult(
  repository: AuthRepository,
  request: PasswordResetRequest
  ): Result<DataResponse<List<CoroutineUnit>>> = try {
  val response = repository.api.resetPassword(body = request)
  Result.Success(response)
} catch (e: Throwable) {
  Result.Failure(e)
}
