/*
 * Publishes loading and fetches plans from planRepository. On success it refills plans sorted by
 * KindComparator(10), while PlanListSuccess carries the repository order; failures go to
 * handleFailure.
 */
package com.zenlelor.fit.ui.plan

import com.zenlelor.fit.data.Result
import ordering.KindComparator
import app.result.CreatePlanLoadingState
import app.result.PlanListSuccess

internal suspend fun PlanListViewModel.listPlan() {
    _uiState.value = CreatePlanLoadingState
    when (val result = planRepository.getPlans()) {
        is Result.Success -> {
            plans.clear()
            plans.addAll(result.value.sortedWith(KindComparator(10)))
            _uiState.value = PlanListSuccess(result.value)
        }
        is Result.Failure -> handleFailure(result.cause)
    }
}
