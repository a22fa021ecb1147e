package com.zenlelor.fit.repository

import app.api.FitApi
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.authentication.StartResponse
import com.zenlelor.fit.data.courses.Lesson
import com.zenlelor.fit.data.courses.Progress
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Each call switches to the injected dispatcher and reports its outcome as a Result rather than
 * throwing.
 */
public class LessonRepository(
    private val api: FitApi,
    private val dispatcher: CoroutineDispatcher,
) {
    public suspend fun getLesson(lessonId: Int): Result<Lesson> = withContext(dispatcher) {
        try {
            // A null result trips the !! and comes back as Failure, the same as any exception from
            // the API.
            Result.Success(api.getLesson(lessonId).result!!)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }

    public suspend fun startLesson(lessonId: Int): Result<StartResponse> = withContext(dispatcher) {
        try {
            Result.Success(api.startLesson(lessonId).result!!)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }

    public suspend fun progressLesson(lessonId: String, progress: Int): Result<List<Challenge>> = withContext(dispatcher) {
        try {
            // The progress value is sent wrapped in a Progress body.
            Result.Success(api.saveLessonProgress(lessonId, Progress(progress)).result!!)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }

    public suspend fun completeLesson(lessonId: Int): Result<List<Challenge>> = withContext(dispatcher) {
        try {
            Result.Success(api.completeLesson(lessonId).result!!)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }
}
