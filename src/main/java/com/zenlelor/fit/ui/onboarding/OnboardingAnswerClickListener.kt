/*
 * Handles a tap on an onboarding answer. Before the last question it advances the view model's
 * step; on the last question it submits the selected answers of every question. Submission sets
 * the loading state, builds the request map, then posts it in viewModelScope and reports the
 * outcome through questionEvents. With an empty question list the last-question check never
 * matches, so the step only increments.
 */
package com.zenlelor.fit.ui.onboarding

import android.view.View
import androidx.lifecycle.viewModelScope
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.OnboardingError
import app.result.OnboardingNavigateBack
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.onboarding.PostOnboardingBody
import com.zenlelor.fit.data.onboarding.PostOnboardingResponse
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch

class OnboardingAnswerClickListener(
    private val fragment: OnboardingFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any view other than a MaterialButton, or null, makes this cast throw.
        view as MaterialButton

        // On the last question the selected answers are submitted, otherwise the next question is shown
        if(fragment.viewModel.onboardings.value.size == fragment.viewModel.currentStep.value + 1) {
            val viewModel = fragment.viewModel
            viewModel.loadingState.value = CreatePlanLoadingState
            // Maps each question id, as a string, to the keys of its selected choices. A null
            // isSelected counts as unselected and null keys are dropped, so question 7 with a and
            // c selected gives "7" to [a, c].
            val requestBody = viewModel.onboardings.value.associate {
                it.id.toString() to it.choices
                    .filter { choice -> choice.isSelected ?: false }
                    .mapNotNull { choice -> choice.key }
            }
            viewModel.viewModelScope.launch {
                val body = PostOnboardingBody(requestBody)
                val result = viewModel.onboardingRepository.postOnboarding(body)
                val events = viewModel.questionEvents
                when(result) {
                    is Result.Success -> {
                        val response = result.value as PostOnboardingResponse
                        viewModel.loadingState.value = CreatePlanIdleState
                        events.emit(OnboardingNavigateBack())
                    }
                    is Result.Failure -> {
                        // The loading state is reset before the error event is emitted.
                        viewModel.loadingState.value = CreatePlanIdleState
                        events.emit(OnboardingError())
                    }
                }
            }
        }
        else {
            val viewModel = fragment.viewModel
            viewModel.currentStep.value = viewModel.currentStep.value + 1
        }
    }
}
