/*
 * Resets a password. It sends the token, the new password and its confirmation to
 * AuthRepository.reset, and reports progress through two flows. uiState holds the lasting state:
 * idle, then loading, then either success or idle again. events carries one-off errors, built by
 * ErrorHandlingDelegateImpl from the failure cause. The screen should collect both flows, since a
 * failure only resets uiState to idle and the reason travels on events.
 */
package com.zenlelor.fit.ui.auth.passwordreset

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.CreatePlanUiState
import app.result.DataSuccess
import app.result.RemoteError
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.authentication.PasswordResetRequest
import com.zenlelor.fit.repository.AuthRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Sends the new password with the reset token of the deep link. */
class PasswordResetViewModel(private val authRepository: AuthRepository) : ViewModel() {

    /**
     * One handler per view model, used only to turn a failure cause into a message and a code.
     */
    private val errorHandler = ErrorHandlingDelegateImpl()

    /**
     * Starts idle, so a screen that collects before any request sees the idle state.
     */
    private val _uiState = MutableStateFlow<CreatePlanUiState>(CreatePlanIdleState)
    val uiState = _uiState.asStateFlow()

    /**
     * Created with the default settings, which means no replay. An error emitted while nothing
     * collects is dropped, not queued.
     */
    private val _events = MutableSharedFlow<CreatePlanUiState>()
    val events = _events.asSharedFlow()

    fun resetPassword(resetToken: String, password: String, passwordConfirmation: String) {
        viewModelScope.launch {
            // Set before the suspending call, so the screen shows loading for as long as the
            // request is in flight.
            _uiState.value = CreatePlanLoadingState
            // Every call launches its own coroutine in viewModelScope. Two quick calls send two
            // requests, and the one that finishes last sets the final state.
            when (val result = authRepository.reset(PasswordResetRequest(resetToken, password, passwordConfirmation))) {
                is Result.Success -> _uiState.value = DataSuccess(result.value)
                is Result.Failure -> {
                    // Going back to idle before the error is emitted leaves the screen ready for
                    // another attempt. The reason then arrives separately as a RemoteError event.
                    _uiState.value = CreatePlanIdleState
                    // The first callback receives the parsed message and code and emits them as
                    // RemoteError. The second callback is given an empty lambda, so that path
                    // changes nothing here.
                    errorHandler.parseErrorMessage(
                        result.cause,
                        { message, code -> _events.emit(RemoteError(message, code)) },
                        { }
                    )
                }
            }
        }
    }
}
