package com.zenlelor.fit.ui.chapter

import com.zenlelor.fit.data.Result
import app.result.CreatePlanLoadingState
import app.result.ListPlanSuccess
import sorting.PlanMapper

internal suspend fun ChapterViewModel.listPlanRequest() {
    uiStateFlow.value = CreatePlanLoadingState
    when (val response = planRepository.listPlans())
    {
        is Result.Success -> {
            // Plans are sorted with PlanMapper here, so the UI receives them already ordered.
            uiStateFlow.value = ListPlanSuccess(
                response.value.sortedWith(PlanMapper(6))
            )
        }
        is Result.Failure -> handleFailure(response.cause)
    }
}
