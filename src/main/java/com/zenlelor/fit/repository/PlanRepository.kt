package com.zenlelor.fit.repository

import app.api.FitApi
import com.zenlelor.fit.data.DataResponse
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.profile.AddCourseRequest
import com.zenlelor.fit.data.profile.CreatePlanRequest
import com.zenlelor.fit.data.profile.Plan
import com.zenlelor.fit.data.profile.RemoveLessonRequest
import com.zenlelor.fit.data.profile.RemovePlanRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Each call runs on the injected dispatcher and returns any thrown error as Result.Failure, so
 * callers never get an exception from these methods.
 */
class PlanRepository(
    private val api: FitApi,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun listPlan(): Result<List<Any>> {
        return withContext(dispatcher) {
            try {
                // A null result makes !! throw NullPointerException, which the catch below turns
                // into Failure, so Success always holds a non-null list.
                Result.Success(api.getPlans().result!!)
            } catch (e: Throwable) {
                Result.Failure(e)
            }
        }
    }

    suspend fun createPlan(name: String): Result<DataResponse> {
        return withContext(dispatcher) {
            try {
                // The whole DataResponse is wrapped, not its result, so a response with a null
                // result still counts as Success.
                Result.Success(api.createPlan(
                    CreatePlanRequest(
                        name = name,
                        lessons = null
                    )
                ))
            } catch (e: Throwable) {
                Result.Failure(e)
            }
        }
    }

    suspend fun showPlan(id: Int): Result<Plan> {
        return withContext(dispatcher) {
            try {
                Result.Success(api.getPlan(id).result!!)
            } catch (e: Throwable) {
                Result.Failure(e)
            }
        }
    }

    suspend fun removePlan(ids: List<Int>): Result<List<Any>> {
        return withContext(dispatcher) {
            try {
                Result.Success(api.removePlan(
                    RemovePlanRequest(
                        ids = ids
                    )
                ).result!!)
            } catch (e: Throwable) {
                Result.Failure(e)
            }
        }
    }

    suspend fun removeLessonsPlan(
        id: Int,
        lessonIds: List<Int>
    ): Result<Plan> {
        return withContext(dispatcher) {
            try {
                Result.Success(api.removeLessonFromPlan(id, RemoveLessonRequest(lessonIds)).result!!)
            } catch (e: Throwable) {
                Result.Failure(e)
            }
        }
    }

    suspend fun addCourse(id: Int, courseId: Int?): Result<DataResponse> {
        return withContext(dispatcher) {
            try {
                // A null courseId is passed on as is; the response is wrapped whole, as in
                // createPlan.
                Result.Success(api.addCourseToPlan(id, AddCourseRequest(courseId)))
            } catch (e: Throwable) {
                Result.Failure(e)
            }
        }
    }

    suspend fun checkLevel(id: Int): Result<List<Any>> {
        return withContext(dispatcher) {
            try {
                Result.Success(api.checkLevel(id).result!!)
            } catch (e: Throwable) {
                Result.Failure(e)
            }
        }
    }
}
