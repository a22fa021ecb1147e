/*
 * Starts a lesson and stores the successful response's token in videoUrl; failures go to
 * handleFailure.
 */
package com.zenlelor.fit.ui.chapter

import com.zenlelor.fit.data.Result

internal suspend fun ChapterViewModel.startVideoRequest(videoId: Int) {
    when (val response = lessonRepository.startLesson(videoId)) {
        is Result.Success -> {
            videoUrl = response.value.token
        }
        is Result.Failure -> handleFailure(response.cause)
    }
}
