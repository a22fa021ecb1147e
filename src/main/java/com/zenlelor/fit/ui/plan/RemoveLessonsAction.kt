/*
 * Removes the given lessons for the plan screen. It sets a loading state first, then calls the
 * repository with the lesson ids and the view model's counter. It then publishes a removal success
 * or hands the failure cause to the view model.
 */
package com.zenlelor.fit.ui.plan

import com.zenlelor.fit.data.Result
import app.result.CreatePlanLoadingState
import app.result.RemoveSuccess

internal class RemoveLessonsAction(private val viewModel: PlanDetailViewModel, private val lessons: List<Int>) {
    suspend operator fun invoke() {
        viewModel.uiState.value = CreatePlanLoadingState

        when (val lessonsCount = viewModel.planRepository.removeLessons(lessons, viewModel.counter)) {
            is Result.Success -> viewModel.uiState.value = RemoveSuccess(lessonsCount.value)
            is Result.Failure -> viewModel.handleFailure(lessonsCount.cause)
        }
    }
}
