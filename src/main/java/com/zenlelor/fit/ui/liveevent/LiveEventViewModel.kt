/*
 * Loads the user profile from the repository and exposes the result as a state flow. The state
 * moves from idle to loading, then either to success with the profile or back to idle. Failures
 * are also sent to the UI as one-off RemoteError events.
 */
package com.zenlelor.fit.ui.liveevent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.CreatePlanUiState
import app.result.ProfileSuccess2
import app.result.RemoteError
import app.result.UiEvent
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.repository.AuthRepository
import com.zenlelor.fit.repository.UserRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LiveEventViewModel(
        private val repository: UserRepository,
        authRepository: AuthRepository,
) : ViewModel() {
    private val errorHandler = ErrorHandlingDelegateImpl()
    /**
     * With no replay and no buffer, an error emitted while nothing collects events is dropped, and
     * emit suspends until each current collector takes it.
     */
    private val eventFlow = MutableSharedFlow<UiEvent>()
    val events = eventFlow.asSharedFlow()
    private val stateFlow = MutableStateFlow<CreatePlanUiState>(CreatePlanIdleState)
    val state = stateFlow.asStateFlow()
    fun getProfile() {
        viewModelScope.launch {
            stateFlow.value = CreatePlanLoadingState
            val result = repository.getProfile()
            // Both branches move the state off loading, so the screen never stays stuck there
            // after the call returns.
            when (result) {
                is Result.Failure -> {
                    // The state goes back to idle before the error is parsed, so the screen leaves
                    // loading whatever the parsing does.
                    stateFlow.value = CreatePlanIdleState
                    errorHandler.parseErrorMessage(
                            result.cause,
                            { message, code ->
                                eventFlow.emit(RemoteError(message, code))
                            },
                            {}
                    )
                }
                is Result.Success -> stateFlow.update { ProfileSuccess2(result.value) }
            }
        }
    }
}
