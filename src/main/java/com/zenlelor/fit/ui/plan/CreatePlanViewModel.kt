/*
 * Runs the create-plan screen's work in viewModelScope coroutines, each delegated to an action
 * object that is handed this view model and reads or writes its flows. uiState keeps the latest
 * screen state for collectors of stateHolder, and events carries one-off results through
 * eventFlow. Exceptions from the create action are caught and sent to handleFailure.
 */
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
import app.result.CreatePlanUiState

@HiltViewModel
class CreatePlanViewModel @Inject constructor(val planRepository: PlanRepository) :
    ViewModel() {
    private val errorHandler = ErrorHandlingDelegateImpl()

    internal val uiState = MutableStateFlow<CreatePlanUiState>(CreatePlanIdleState)
    val stateHolder = uiState.asStateFlow()

    /**
     * With no replay, an emission made while nothing collects eventFlow is not kept for later
     * collectors.
     */
    internal val events = MutableSharedFlow<CreatePlanUiState>()
    val eventFlow = events.asSharedFlow()

    fun createPlan(planName: String) {
        viewModelScope.launch {
            try {
                CreatePlanAction(this@CreatePlanViewModel, planName)()
            } catch (e: Exception) {
                handleFailure(e)
            }
        }
    }

    // Looks up which levels of the chosen goal have courses or series.
    fun checkLevel(goalId: Int) {
        viewModelScope.launch { CheckLevelAction(this@CreatePlanViewModel, goalId)() }
    }

    internal suspend fun handleFailure(e: Throwable) {
        // Reset first so the screen leaves whatever state the action had set before the error is
        // reported.
        uiState.value = CreatePlanIdleState
        errorHandler.parseErrorMessage(e, { message, code -> HandleFailureAction(this)(message, code) }, { HttpExceptionHandler()(it) })
    }

}
