/*
 * Creates a plan with the given name through the view model's repository, setting the loading
 * state first, then emitting the created value as an event or forwarding the failure cause.
 */
package com.zenlelor.fit.ui.plan

import com.zenlelor.fit.data.Result
import app.result.CreatePlanLoadingState
import uistate.CreatePlanSuccess

internal class CreatePlanAction(
    private val viewModel: CreatePlanViewModel,
    private val planName: String,
) {
    suspend operator fun invoke() {
        viewModel.uiState.value = CreatePlanLoadingState
        when (val result = viewModel.planRepository.createPlan(planName)) {
            is Result.Success -> viewModel.events.emit(
                CreatePlanSuccess(
                    result.value
                )
            )
            is Result.Failure -> viewModel.handleFailure(result.cause)
        }
    }
}
