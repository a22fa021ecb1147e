/*
 * Adds the selected item to a plan. It sets the loading state and calls addCourse with planId and
 * the parsed selectedIndex. It then publishes AddPlanSuccess, or hands the cause to handleFailure.
 */
package com.zenlelor.fit.ui.chapter

import com.zenlelor.fit.data.Result
import app.result.AddPlanSuccess
import app.result.CreatePlanLoadingState
import extras.IdConverter

internal suspend fun ChapterViewModel.addPlanRequest(planId: Int) {
    uiStateFlow.value = CreatePlanLoadingState
    val selectedIndex = IdConverter.parseId(this.selectedIndex)
    when (val response = planRepository.addCourse(planId, selectedIndex))
    {
        is Result.Success -> {
            uiStateFlow.value = AddPlanSuccess(response.value)
        }
        is Result.Failure -> handleFailure(response.cause)
    }
}
