package com.zenlelor.fit.repository

import com.zenlelor.fit.data.DataResponse
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.askcoach.SavePlanBody

/**
 * Sends plans, planType and totalCalories as given; any thrown error is returned as Failure, never
 * rethrown.
 */
internal suspend fun savePlanResult(
  repository: AskCoachRepository,
  plans: ArrayList<Any>,
  planType: String,
  totalCalories: String,
  ): Result<DataResponse> = try {
  val response = repository.api.savePlanRecommendation(
    SavePlanBody(
      plans = plans,
      planType = planType,
      totalCalories = totalCalories
    )
  )

  Result.Success(response)
} catch (e: Throwable) {
  Result.Failure(e)
}
