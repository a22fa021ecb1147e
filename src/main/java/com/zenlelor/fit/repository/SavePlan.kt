package com.zenlelor.fit.repository

import com.zenlelor.fit.data.DataResponse
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.askcoach.SavePlanBody
import com.zenlelor.fit.data.askcoach.SavePlanResponse

/**
 * Sends the lesson ids, the title and the description as given; any thrown error is returned as
 * Failure, never rethrown.
 */
internal suspend fun savePlanResult(
  repository: AskCoachRepository,
  plans: List<Int>,
  planType: String,
  totalCalories: String?,
  ): Result<DataResponse<SavePlanResponse>> = try {
  val response = repository.api.savePlanRecommendation(
    SavePlanBody(
      lessonIds = plans,
      planTitle = planType,
      description = totalCalories
    )
  )

  Result.Success(response)
} catch (e: Throwable) {
  Result.Failure(e)
}
