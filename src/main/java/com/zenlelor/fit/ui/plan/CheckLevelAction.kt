/*
 * Checks one level through the view model's plan repository, then emits the returned value as an
 * event or forwards the failure cause.
 */
package com.zenlelor.fit.ui.plan

import com.zenlelor.fit.data.Result
import app.result.CheckLevelSuccess
import app.result.CreatePlanLoadingState

internal class CheckLevelAction(
    private val viewModel: CreatePlanViewModel,
    private val level: Int,
) {
    suspend operator fun invoke() {
        // Set before the suspending call so loading shows while the check runs.
        viewModel.uiState.value = CreatePlanLoadingState
        when (val result = viewModel.planRepository.checkLevel(level)) {
            is Result.Success -> viewModel.events.emit(
                CheckLevelSuccess(
                    result.value
                )
            )
            is Result.Failure -> viewModel.handleFailure(result.cause)
        }
    }
}
