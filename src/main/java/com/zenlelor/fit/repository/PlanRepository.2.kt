package com.zenlelor.fit.repository

import app.api.FitApi
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PlanRepository(private val api: FitApi) {
    private val dispatcher: CoroutineDispatcher = AppDispatchers.background
    suspend fun listPlan() = withContext(dispatcher) { listPlanWork() }
    suspend fun createPlan(planName: String?) = withContext(dispatcher) { createPlanWork(planName) }
    /**
     * planId may be null, unlike the Int ids in the other plan calls.
     */
    suspend fun addCourse(courseId: Int, planId: Int?) = withContext(dispatcher) { addCourseWork(courseId, planId) }
    suspend fun showPlan(planId: Int) = withContext(dispatcher) { showPlanWork(planId) }
    suspend fun checkLevel(planId: Int) = withContext(dispatcher) { checkLevelWork(planId) }
    /**
     * Named arguments route planId to the id parameter, so reordering that signature cannot swap
     * it with the lesson ids.
     */
    suspend fun removeLessonsPlan(lessonIds: List<Int?>?, planId: Int) = withContext(dispatcher) { removeLessonsPlanWork(lessonIds = lessonIds, id = planId)}
    /**
     * Several plans can be removed in one call; the list and its entries may be null.
     */
    suspend fun removePlan(planIds: List<Int?>?) = withContext(dispatcher) { removePlanWork(planIds) }
}
