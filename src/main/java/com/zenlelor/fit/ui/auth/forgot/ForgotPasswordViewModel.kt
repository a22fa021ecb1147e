/*
 * Holds the state of a password-reset request. forgotPassword wraps the email in a LoginRequest
 * and sets Loading, then sets DataSuccess on success, or Idle plus an error event on failure.
 * uiState is a StateFlow, so its latest value reaches new collectors, while events has no replay
 * and carries one-shot errors.
 */
package com.zenlelor.fit.ui.auth.forgot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.DataSuccess
import app.result.RemoteError
import app.result.ResultState
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.authentication.LoginRequest
import com.zenlelor.fit.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {
    private val errorHandler = ErrorHandlingDelegateImpl()
    private val _uiState = MutableStateFlow<ResultState>(CreatePlanIdleState)
    val uiState = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<RemoteError>()
    val events = _events.asSharedFlow()

    fun forgotPassword(email: String) {
        viewModelScope.launch {
            // This is set before the suspending call so the dialog shows while the repository
            // works; a second submit during loading starts another request alongside the first.
            _uiState.value = CreatePlanLoadingState
            when (val result = authRepository.forgotPassword(LoginRequest(email))) {
                is Result.Success -> _uiState.value = DataSuccess(result.value)
                is Result.Failure -> handleFailure(result.cause)
            }
        }
    }

    private suspend fun handleFailure(cause: Throwable) {
        // Resetting to Idle first hides the loading dialog before the error is shown; emit may
        // suspend while a collector is busy, hence this function is suspend.
        _uiState.value = CreatePlanIdleState
        // Error messages are forwarded as one-shot events; HTTP errors need no extra handling here
        errorHandler.parseErrorMessage(
            cause,
            { message, code -> _events.emit(RemoteError(message, code)) },
            { }
        )
    }
}
