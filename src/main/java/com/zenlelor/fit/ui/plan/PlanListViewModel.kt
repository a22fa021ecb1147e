package com.zenlelor.fit.ui.plan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.data.profile.Plan
import com.zenlelor.fit.repository.PlanRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.result.CreatePlanIdleState

@HiltViewModel
class PlanListViewModel @Inject constructor(private val planRepository: PlanRepository) :
    ViewModel() {
    private val errorHandler = ErrorHandlingDelegateImpl()

    private val uiState = MutableStateFlow<Any>(CreatePlanIdleState)
    val stateHolder = uiState.asStateFlow()

    private val events = MutableSharedFlow<Any>()

    /**
     * Holds the result of the last successful listPlan. A failed fetch leaves the previous
     * contents in place.
     */
    private val plans: MutableList<Plan> = mutableListOf()

    fun listPlan() {
        viewModelScope.launch {
            try {
                val result = planRepository.listPlan()
                // Clearing and refilling happen only after the fetch returns. A failure therefore
                // never leaves the list half-filled.
                plans.clear()
                plans.addAll(result)
            } catch (e: Exception) {
                handleFailure(e)
            }
        }
    }

    fun removePlan(lessons: List<Int>) {
        viewModelScope.launch {
            try {
                planRepository.removePlan(lessons)
            } catch (e: Exception) {
                handleFailure(e)
            }
        }
    }

    private suspend fun handleFailure(e: Throwable?) {
        uiState.value = CreatePlanIdleState
        errorHandler.parseErrorMessage(e, { message -> events.emit(message) }, { })
    }

    /**
     * Plans are fetched once when the view model is created. removePlan does not refill this list.
     */
    init {
        listPlan()
    }
}
