package com.zenlelor.fit.ui.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.extensions.handleRemoteFailure
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.CreatePlanUiEvent
import app.result.CreatePlanUiState

@HiltViewModel
class CategoryViewModel @Inject constructor(
    val repository: CourseRepository,
) : ViewModel() {

    /**
     * Null until the first request starts.
     */
    val stateFlow = MutableStateFlow<CreatePlanUiState?>(null)
    /**
     * No replay or buffer, so an error emitted while nothing collects is lost.
     */
    val events = MutableSharedFlow<CreatePlanUiEvent>()

    fun fetchCourseCount(
        categoryId: Int?, name: String?, sort: String?, page: Int?, filterId: String?,
        filter: String?, payload: Boolean
    ) {
        viewModelScope.launch {
            // Loading is set before the call. A failure only emits an event, so the state stays
            // Loading afterwards.
            stateFlow.value = CreatePlanUiState.Loading
            when (val result = repository.getCourseList(categoryId, name, sort, page, filterId, filter, payload)) {
                is Result.Success -> stateFlow.value = CreatePlanUiState.CourseListSuccess(result.value)
                is Result.Failure -> handleFailure(result.cause)
            }
        }
    }

    fun addFavorite(id: Int) {
        viewModelScope.launch {
            stateFlow.value = CreatePlanUiState.Loading
            when (val result = repository.addFavorite(id)) {
                is Result.Success -> stateFlow.update { CreatePlanUiState.AddFavoriteSuccess(result.value) }
                is Result.Failure -> handleFailure(result.cause)
            }
        }
    }

    fun showSerie(id: Int) {
        viewModelScope.launch {
            // Unlike the other calls, this sets no Loading state, so the previous state stays
            // visible until the result arrives.
            when (val result = repository.getSerieDetail(id)) {
                is Result.Success -> stateFlow.update { CreatePlanUiState.AllSeriesSuccess(result.value) }
                is Result.Failure -> handleFailure(result.cause)
            }
        }
    }

    // Error messages are forwarded as events; HTTP errors need no extra handling here.
    private suspend fun handleFailure(cause: Throwable) {
        // Every failure is reported with a code of 0.
        cause.handleRemoteFailure(
            { message, _ -> events.emit(CreatePlanUiEvent.RemoteError(message, 0)) },
            { }
        )
    }

}
