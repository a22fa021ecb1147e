/*
 * Saves a plan through AskCoachRepository and reports progress as a state flow plus one-off
 * success events. Each savePlan call sets loading, then waits for the repository. It returns to
 * idle on failure, or on a success that carries a result, which is then emitted as an event.
 */
package com.zenlelor.fit.ui.askcoach

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.CreatePlanSuccess
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.repository.AskCoachRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AskCoachCreatePlanViewModel @Inject constructor(
        private val repository: AskCoachRepository) : ViewModel() {

    private val _uiStateFlow = MutableStateFlow<Any>(CreatePlanIdleState)
    val uiStateFlow = _uiStateFlow.asStateFlow()

    /**
     * The flow has no replay or buffer, so emit suspends until current collectors take the event.
     * An event emitted while nothing is collecting is lost.
     */
    private val _eventFlow = MutableSharedFlow<Any>()
    val eventFlow = _eventFlow.asSharedFlow()

    fun savePlan(photoUrls: List<Int>, title: String, note: String?) {
        viewModelScope.launch {
            _uiStateFlow.value = CreatePlanLoadingState
            val response = repository.savePlan(photoUrls, title, note)

            when (response) {
                is Result.Success -> {
                    val data = response.value.result
                    data?.let {
                        // Idle is set before the emit, because the emit may suspend until the
                        // success event is collected.
                        _uiStateFlow.value = CreatePlanIdleState
                        _eventFlow.emit(CreatePlanSuccess(it))
                    }
                }
                is Result.Failure -> {
                    _uiStateFlow.value = CreatePlanIdleState
                }
            }
        }
    }
}
