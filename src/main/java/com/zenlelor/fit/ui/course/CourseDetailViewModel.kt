/*
 * Holds the screen's shared state: a CreatePlanUiState flow that starts idle, read through uiState
 * or fetchCourseDetailState, and a flow of one-off events. The state flow is public and mutable,
 * so the collector writes idle back into it, and a failure also resets it to idle.
 */
package com.zenlelor.fit.ui.course

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.repository.CourseRepository
import com.zenlelor.fit.repository.PlanRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import app.result.CreatePlanIdleState
import app.result.CreatePlanUiState
import app.result.ListPlanSuccess

class CourseDetailViewModel(
    val repository: CourseRepository,
    val planRepository: PlanRepository
) : ViewModel() {
    private val failureHandler: ErrorHandlingDelegateImpl = ErrorHandlingDelegateImpl()
    val state: MutableStateFlow<CreatePlanUiState> = MutableStateFlow(CreatePlanIdleState)
    val uiState = state.asStateFlow()
    /**
     * This flow is created with no replay, so an event emitted while nothing collects is dropped,
     * and a new collector sees only later events.
     */
    private val events = MutableSharedFlow<Any>()
    val eventFlow = events.asSharedFlow()

    /** The extension files read the state and the events under these names. */
    val fetchCourseDetailState get() = state
    internal val event get() = events

    internal suspend fun handleFailure(error: Throwable) {
        // Idle comes first, so a screen that shows loading hides it before the error message is
        // handled.
        state.value = CreatePlanIdleState
        failureHandler.parseErrorMessage(
            error,
            { message, _ -> emitRemoteError(message) },
            { message -> AppLogger.getInstance().log(message.toString()) }
        )

    }
}
