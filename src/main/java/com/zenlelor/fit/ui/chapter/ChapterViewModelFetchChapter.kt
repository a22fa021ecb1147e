/*
 * Loads a chapter by id. It sets the loading state and calls getChapter, then publishes
 * ChapterSuccess on success or hands the cause to handleFailure.
 */
package com.zenlelor.fit.ui.chapter

import com.zenlelor.fit.data.Result
import app.result.ChapterSuccess
import app.result.CreatePlanLoadingState

internal suspend fun ChapterViewModel.fetchChapterRequest(chapterId: Int) {
    uiStateFlow.value = CreatePlanLoadingState
    when (val response = repository.getChapter(chapterId))
    {
        is Result.Success -> {
            uiStateFlow.value = ChapterSuccess(response = response.value)
        }
        is Result.Failure -> handleFailure(response.cause)
    }
}
