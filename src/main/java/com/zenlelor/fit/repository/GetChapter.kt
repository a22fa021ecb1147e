/*
 * Fetches one chapter by id and returns it as Result.Success, or Result.Failure when the call
 * throws, the result is null, or it is not a Chapter.
 */
package com.zenlelor.fit.repository

import app.api.getChapter
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.courses.Chapter

suspend fun CourseRepository.getChapterWork(chapterId: Int): Result<Chapter> {
    return try {
        val chapter = api.getChapter(
            id = chapterId
        )
            .result!! as Chapter

        Result.Success(
            data = chapter
        )
    } catch (e: Throwable) {
        Result.Failure(
            exception = e
        )
    }
}
