/*
 * Keeps the onboarding questions, the zero-based index of the question shown, a loading flag and a
 * stream of one-off UI events for the onboarding screens. Construction starts fetching the
 * questions from the repository and sets the loading state around the request. The answer click
 * listener and the toolbar back action then move currentStep within the loaded list.
 */
package com.zenlelor.fit.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.CreatePlanUiState
import app.result.OnboardingQuestionsLoaded
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.onboarding.Onboarding
import com.zenlelor.fit.repository.OnboardingRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OnboardingViewModel(
    val onboardingRepository: OnboardingRepository
) : ViewModel() {
    val loadingState = MutableStateFlow<Any>(CreatePlanIdleState)
    val loadingFlow = loadingState.asStateFlow()

    val onboardings = MutableStateFlow(emptyList<Onboarding>())
    val currentStep = MutableStateFlow(0)

    init {
        // Loading is shown before the fetch starts and is reset once the fetch succeeds or fails.
        loadingState.value = CreatePlanLoadingState
        viewModelScope.launch {
            when (val result = onboardingRepository.getOnboarding()) {
                is Result.Success -> {
                    val responses = result.value as List<Onboarding>
                    loadingState.value = CreatePlanIdleState
                    // The list is stored before the event is emitted, so a collector reacting to
                    // OnboardingQuestionsLoaded finds onboardings already updated.
                    onboardings.value = responses
                    questionEvents.emit(OnboardingQuestionsLoaded(responses))
                }

                is Result.Failure -> {
                    loadingState.value = CreatePlanIdleState
                }
            }
        }
    }

    /**
     * Has no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    val questionEvents = MutableSharedFlow<CreatePlanUiState>()
    val questionEventFlow = questionEvents.asSharedFlow()

    /** Toolbar back: shows the previous question; on the first one nothing changes. */
    fun onStepBack() {
        if (currentStep.value > 0) currentStep.value = currentStep.value - 1
    }
}
