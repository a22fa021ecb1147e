/*
 * Loads one educator's detail into a state flow and reports failures as one-off events.
 * fetchEducatorDetail launches a coroutine in viewModelScope and sets the state to loading. After
 * the repository call returns, it stores either the success value or idle. On failure, the error
 * helper turns the cause into a message that is emitted on events. The state keeps its latest
 * value for new collectors, but events have no replay, so an error emitted while nothing collects
 * is lost.
 */
package com.zenlelor.fit.ui.pro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.repository.CourseRepository
import state.CreatePlanEvent
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.CreatePlanUiState
import app.result.EducatorDetailSuccess
import app.result.RemoteError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProDetailViewModel(
    private val courseRepository: CourseRepository
) : ViewModel() {

    private val errorHelper = ErrorHandlingDelegateImpl()

    private val _uiState: MutableStateFlow<CreatePlanUiState> = MutableStateFlow(CreatePlanIdleState)
    /**
     * With no replay, the seven extra buffer slots let emit return at once until seven errors are
     * waiting on a slow collector.
     */
    private val _event: MutableSharedFlow<CreatePlanEvent> = MutableSharedFlow(extraBufferCapacity = 7)

    val state = _uiState.asStateFlow()
    val events = _event.asSharedFlow()

    fun fetchEducatorDetail(educatorId: Int) {
        viewModelScope.launch {
            _uiState.value = CreatePlanLoadingState
            when (val result = courseRepository.getEducator(educatorId)) {
                is Result.Success -> {
                    _uiState.value = EducatorDetailSuccess(result.value)
                }
                is Result.Failure -> {
                    _uiState.value = CreatePlanIdleState
                    errorHelper.parseErrorMessage(result.cause,
                        { message, _ ->
                            _event.emit(RemoteError(message = message))
                        }, {})
                }
            }
        }

    }
}
