/*
 * Fetches the mobile banner and unwraps its result; a null result throws at !! and returns as
 * Failure.
 */
package com.zenlelor.fit.repository

import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.home.Banner

internal suspend fun getMobileBannerResult(repository: AskCoachRepository): Result<Banner> = try {
  val response = repository.api.getMobileBanner().result!!
  Result.Success(response)
} catch (e: Throwable) {
  Result.Failure(e)
}
