package com.zenlelor.fit.ui.chapter

import com.zenlelor.fit.data.Result
import app.result.CreatePlanLoadingState
import app.result.ListPlanSuccess

internal suspend fun ChapterViewModel.listPlanRequest() {
    uiStateFlow.value = CreatePlanLoadingState
    when (val response = planRepository.listPlan())
    {
        is Result.Success -> {
            // Plans are sorted by id here, so the UI receives them already ordered.
            uiStateFlow.value = ListPlanSuccess(
                response.value.sortedBy { it.id }
            )
        }
        is Result.Failure -> handleFailure(response.cause)
    }
}
