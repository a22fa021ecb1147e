/*
 * Asks the coach API for a plan built from free user text, sending it under a fixed plan type, and
 * returns the full response as Success or any thrown error as Failure.
 */
package com.zenlelor.fit.repository

import com.zenlelor.fit.data.DataResponse
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.askcoach.GeneratePlanBody
import com.zenlelor.fit.data.askcoach.GeneratePlanResponse

internal suspend fun generatePlanResult(
  repository: AskCoachRepository,
  input: String,
  ): Result<DataResponse<GeneratePlanResponse>> = try {
  val response = repository.api.generatePlanRecommendation(
    GeneratePlanBody(
      type = "input_based_plan",
      userInput = input,
    )
  )
  Result.Success(response)

} catch (e: Throwable) {
  Result.Failure(e)
}
