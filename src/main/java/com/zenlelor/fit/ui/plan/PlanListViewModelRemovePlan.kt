/*
 * Publishes loading, then asks planRepository to remove the ids. Success publishes PlansRemoved
 * with the same ids, which the list screen filters against, and failure goes to handleFailure.
 */
package com.zenlelor.fit.ui.plan

import com.zenlelor.fit.data.Result
import app.result.CreatePlanLoadingState
import uistate.PlansRemoved

internal suspend fun PlanListViewModel.removePlan(planList: List<Int>) {
    _uiState.value = CreatePlanLoadingState
    when (val result = planRepository.removePlans(planList)) {
        is Result.Success -> {
            _uiState.value = PlansRemoved(planList)
        }
        is Result.Failure -> handleFailure(result.cause)
    }
}
