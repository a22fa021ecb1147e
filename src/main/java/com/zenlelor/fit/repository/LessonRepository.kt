/*
 * Wraps the lesson endpoints of FitApi so callers get a Result instead of an exception. Each
 * public method switches to the injected dispatcher and delegates to a private work method. That
 * method calls the API, unwraps the response's result and turns any thrown error into
 * Result.Failure.
 */
package com.zenlelor.fit.repository

import core.CoroutineUnit
import app.api.FitApi
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.authentication.StartResponse
import com.zenlelor.fit.data.courses.Lesson
import com.zenlelor.fit.data.courses.Progress
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

public class LessonRepository(
    private val api: FitApi,
    private val dispatcher: CoroutineDispatcher = AppDispatchers.background,
) {
    suspend fun getLesson(lessonId: Int) = withContext(dispatcher) { getLessonWork(lessonId)}
    suspend fun progressLesson(lessonId: String?, percentage: Int) = withContext(dispatcher) { progressLessonWork(lessonId,percentage)}
    suspend fun completeLesson(lessonId: Int) = withContext(dispatcher) { completeLessonWork(lessonId)}
    suspend fun startLesson(lessonId: Int) = withContext(dispatcher) { startLessonWork(lessonId)}

    private suspend fun getLessonWork(lessonId: Int): Result<Lesson> = withContext(dispatcher) {
        try {
            // The !! turns a response with a null result into a NullPointerException, which the
            // catch reports as Failure rather than Success(null).
            Result.Success(api.getLesson(lessonId).result!!)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }

    private suspend fun startLessonWork(lessonId: Int): Result<StartResponse> = withContext(dispatcher) {
        try {
            Result.Success(api.startLesson(lessonId).result!!)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }

    private suspend fun progressLessonWork(lessonId: String?, progress: Int): Result<List<CoroutineUnit>> = withContext(dispatcher) {
        try {
            // The percentage from progressLesson is wrapped in Progress, and a null lessonId is
            // forwarded to the API unchanged.
            Result.Success(api.saveLessonProgress(lessonId, Progress(progress)).result!!)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }

    private suspend fun completeLessonWork(lessonId: Int): Result<List<CoroutineUnit>> = withContext(dispatcher) {
        try {
            Result.Success(api.completeLesson(lessonId).result!!)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }
}
