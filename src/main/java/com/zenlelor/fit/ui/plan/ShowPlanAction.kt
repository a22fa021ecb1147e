/*
 * Fetches one plan by id, showing a loading state until the repository answers, then the plan or
 * the view model's failure handling.
 */
package com.zenlelor.fit.ui.plan

import com.zenlelor.fit.data.Result
import kotlinx.coroutines.flow.update
import app.result.CreatePlanLoadingState
import app.result.PlanSuccess

internal class ShowPlanAction(private val viewModel: PlanDetailViewModel, private val planId: Int) {
    suspend operator fun invoke() {
        viewModel.uiState.value = CreatePlanLoadingState

        when (val result = viewModel.planRepository.fetchPlan(planId)) {
            is Result.Success -> {
                // The update lambda ignores the previous state, so this replaces it outright like
                // the assignment above.
                viewModel.uiState.update { PlanSuccess (result.value) }
            }
            is Result.Failure -> viewModel.handleFailure(result.cause)
        } }
}
