/*
 * Marks a lesson complete; success leaves the UI state unchanged, and failures go to
 * handleFailure.
 */
package com.zenlelor.fit.ui.chapter

import com.zenlelor.fit.data.Result

internal suspend fun ChapterViewModel.completeVideoRequest(videoId: Int) {
    when (val response = lessonRepository.completeLesson(videoId)) {
        is Result.Success -> Unit
        is Result.Failure -> handleFailure(response.cause)
    }
}
