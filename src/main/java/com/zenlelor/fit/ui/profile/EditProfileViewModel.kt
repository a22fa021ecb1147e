/*
 * Runs a profile update through UserRepository and reports it on two flows: state holds idle,
 * loading or success for the screen, and effects carries one-off error messages. A failure first
 * resets state to idle, then hands the cause to the error delegate.
 */
package com.zenlelor.fit.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.CreatePlanUiState
import app.result.EditSuccess
import app.result.RemoteError
import app.result.UiEvent
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.data.DataResponse
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.profile.Profile
import com.zenlelor.fit.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EditProfileViewModel @Inject constructor(
	private val repository: UserRepository
): ViewModel() {
	private val failureHandler = ErrorHandlingDelegateImpl()
	private val _state = MutableStateFlow<CreatePlanUiState>(CreatePlanIdleState)
	val state = _state.asStateFlow()
	private val _effects = MutableSharedFlow<UiEvent>()
	val effects = _effects.asSharedFlow()

	fun updateProfile(profile: Profile) {
		viewModelScope.launch {
			// Loading is set before the request, so the screen keeps the button disabled while the
			// request runs.
			_state.value = CreatePlanLoadingState
			when (val result = repository.updateProfile(profile)) {
				is Result.Success -> {
					val data = result.value as DataResponse<*>?
					_state.value = EditSuccess(data)
				}
				is Result.Failure -> {
					val error = result.cause
					handleFailure(error)
				}
			}
		}
	}

	private suspend fun handleFailure(cause: Throwable) {
		_state.value = CreatePlanIdleState
		// The delegate's first callback wraps the parsed message in a RemoteError effect and
		// ignores its second argument, and the trailing block does nothing.
		failureHandler
		.parseErrorMessage(cause,
		{ message, _ ->
			_effects.emit(RemoteError(message))
		}) {}
	}
}
