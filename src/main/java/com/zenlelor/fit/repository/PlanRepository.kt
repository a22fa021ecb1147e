/*
 * Runs each plan call of FitApi on a background dispatcher and turns its outcome into a Result.
 * Each public method delegates to a private Work method, which catches any Throwable and returns
 * Result.Failure in place of throwing. Most Work methods unwrap the response's result with !!, so
 * a missing result also becomes a Failure. createPlan and addCourse instead return the whole
 * DataResponse.
 */
package com.zenlelor.fit.repository

import app.api.FitApi
import com.zenlelor.fit.data.DataResponse
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.courses.Level
import com.zenlelor.fit.data.profile.AddCourseRequest
import com.zenlelor.fit.data.profile.CreatePlanRequest
import com.zenlelor.fit.data.profile.Plan
import com.zenlelor.fit.data.profile.RemoveLessonRequest
import com.zenlelor.fit.data.profile.RemovePlanRequest
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to AppDispatchers.background, and callers such as tests can pass another
 * one.
 */
class PlanRepository(
    private val api: FitApi,
    private val dispatcher: CoroutineDispatcher = AppDispatchers.background,
) {
    /**
     * The Work method switches to the same dispatcher again, so its inner withContext continues on
     * the same dispatcher instead of moving to another one.
     */
    suspend fun listPlan() = withContext(dispatcher) { listPlanWork() }
    suspend fun createPlan(planName: String?) = withContext(dispatcher) { createPlanWork(planName) }
    /**
     * The first id names the plan and the second the course added to it; the second may be null.
     */
    suspend fun addCourse(planId: Int, courseId: Int?) = withContext(dispatcher) { addCourseWork(planId, courseId) }
    suspend fun showPlan(planId: Int) = withContext(dispatcher) { showPlanWork(planId) }
    suspend fun checkLevel(planId: Int) = withContext(dispatcher) { checkLevelWork(planId) }
    /**
     * Named arguments are needed because the private method takes the plan id first and the lesson
     * ids second, the reverse of this signature.
     */
    suspend fun removeLessonsPlan(lessonIds: List<Int?>?, planId: Int) = withContext(dispatcher) { removeLessonsPlanWork(lessonIds = lessonIds, id = planId)}
    suspend fun removePlan(planIds: List<Int?>?) = withContext(dispatcher) { removePlanWork(planIds) }

    private suspend fun listPlanWork(): Result<List<Plan>> {
        return withContext(dispatcher) {
            try {
                // When result is null, !! throws a NullPointerException that the catch below turns
                // into Failure, so a missing list never arrives as an empty Success.
                Result.Success(api.getPlans().result!!)
            } catch (e: Throwable) {
                // Throwable includes CancellationException, so a cancelled call also ends here as
                // Failure rather than being rethrown.
                Result.Failure(e)
            }
        }
    }

    private suspend fun createPlanWork(name: String?): Result<DataResponse<List<Plan>>> {
        return withContext(dispatcher) {
            try {
                // The plan is created with no lessons, and the response is kept whole rather than
                // unwrapped.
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

    private suspend fun showPlanWork(id: Int): Result<Plan> {
        return withContext(dispatcher) {
            try {
                Result.Success(api.getPlan(id).result!!)
            } catch (e: Throwable) {
                Result.Failure(e)
            }
        }
    }

    private suspend fun removePlanWork(ids: List<Int?>?): Result<List<Plan>> {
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

    private suspend fun removeLessonsPlanWork(
        id: Int,
        lessonIds: List<Int?>?
    ): Result<Plan> {
        return withContext(dispatcher) {
            try {
                // The plan id goes as a separate argument, and the lesson ids go in the request
                // body.
                Result.Success(api.removeLessonFromPlan(id, RemoveLessonRequest(lessonIds)).result!!)
            } catch (e: Throwable) {
                Result.Failure(e)
            }
        }
    }

    private suspend fun addCourseWork(id: Int, courseId: Int?): Result<DataResponse<Plan>> {
        return withContext(dispatcher) {
            try {
                // There is no !! here, so a response whose result is null still counts as Success.
                Result.Success(api.addCourseToPlan(id, AddCourseRequest(courseId)))
            } catch (e: Throwable) {
                Result.Failure(e)
            }
        }
    }

    private suspend fun checkLevelWork(id: Int): Result<List<Level>> {
        return withContext(dispatcher) {
            try {
                Result.Success(api.checkLevel(id).result!!)
            } catch (e: Throwable) {
                Result.Failure(e)
            }
        }
    }
}
