package com.zenlelor.fit.repository

import app.api.FitApi
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Every lesson call runs on the background dispatcher.
 */
class LessonRepository(private val api: FitApi) {
    private val dispatcher: CoroutineDispatcher = AppDispatchers.background
    suspend fun getLesson(lessonId: Int) = withContext(dispatcher) { getLessonWork(lessonId)}
    /**
     * The id is a nullable String here but an Int in the other lesson calls; percentage is
     * forwarded as given.
     */
    suspend fun progressLesson(lessonId: String?, percentage: Int) = withContext(dispatcher) { progressLessonWork(lessonId,percentage)}
    suspend fun completeLesson(lessonId: Int) = withContext(dispatcher) { completeLessonWork(lessonId)}
    suspend fun startLesson(lessonId: Int) = withContext(dispatcher) { startLessonWork(lessonId)}
}
