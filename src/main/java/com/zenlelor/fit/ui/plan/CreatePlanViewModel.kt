package com.zenlelor.fit.ui.plan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.repository.PlanRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.result.CreatePlanIdleState

@HiltViewModel
class CreatePlanViewModel @Inject constructor(val planRepository: PlanRepository) :
    ViewModel() {
    private val errorHandler = ErrorHandlingDelegateImpl()

    private val uiState = MutableStateFlow<Any>(CreatePlanIdleState)
    val stateHolder = uiState.asStateFlow()

    private val events = MutableSharedFlow<Any>()
    val eventFlow = events.asSharedFlow()

    /**
     * Runs in viewModelScope, so the call is cancelled when the view model is cleared. Any
     * Exception goes to handleFailure instead of crashing.
     */
    fun createPlan(planName: String) {
        viewModelScope.launch {
            try {
                planRepository.createPlan(planName)
            } catch (e: Exception) {
                handleFailure(e)
            }
        }
    }

    /**
     * The state is reset to idle before the message is emitted. events has no replay or buffer, so
     * with no collector the message is dropped.
     */
    private suspend fun handleFailure(e: Throwable?) {
        uiState.value = CreatePlanIdleState
        errorHandler.parseErrorMessage(e, { message -> events.emit(message) }, { })
    }

}
