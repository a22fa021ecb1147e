/*
 * Loads a lesson by id. It sets the loading state and calls getLesson. On success, update replaces
 * the state with LessonSuccess without reading the previous value; failures go to handleFailure.
 */
package com.zenlelor.fit.ui.chapter

import com.zenlelor.fit.data.Result
import kotlinx.coroutines.flow.update
import app.result.CreatePlanLoadingState
import app.result.LessonSuccess

internal suspend fun ChapterViewModel.fetchVideoRequest(videoId: Int) {
    uiStateFlow.value = CreatePlanLoadingState
    when (val response = lessonRepository.getLesson(videoId))
    {
        is Result.Success -> {
            uiStateFlow.update { LessonSuccess(response = response.value) }
        }
        is Result.Failure -> handleFailure(response.cause)
    }
}
