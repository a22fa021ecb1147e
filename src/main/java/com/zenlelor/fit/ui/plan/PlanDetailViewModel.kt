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
class PlanDetailViewModel @Inject constructor(planRepository: PlanRepository) :
    ViewModel() {
    var counter = 0

    private val errorHandler = ErrorHandlingDelegateImpl()
    private val planRepository = planRepository

    private val uiState = MutableStateFlow<Any>(CreatePlanIdleState)
    val stateHolder = uiState.asStateFlow()

    private val events = MutableSharedFlow<Any>()
    val eventFlow = events.asSharedFlow()

    /**
     * Ids are passed to the repository as given. A failure resets the state to idle and emits an
     * error message instead of propagating.
     */
    fun removeLessons(lessons: List<Int>) {
        viewModelScope.launch {
            try {
                planRepository.removeLessons(lessons)
            } catch (e: Exception) {
                handleFailure(e)
            }
        }
    }

    /**
     * The idle state is set first, then the parsed message goes to eventFlow. With no collector at
     * that moment, the message is dropped.
     */
    private suspend fun handleFailure(e: Throwable?) {
        uiState.value = CreatePlanIdleState
        errorHandler.parseErrorMessage(e, { message -> events.emit(message) }, { })
    }

}
