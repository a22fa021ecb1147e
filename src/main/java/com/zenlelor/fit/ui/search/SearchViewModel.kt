/*
 * Holds the search screen's state over a course repository. Each loader sets a loading state,
 * awaits one repository call in viewModelScope, then publishes a success state with the result. On
 * failure it returns to idle and emits a RemoteError event. Nothing cancels an earlier request, so
 * when loads overlap, the one finishing last sets the state. The current query also feeds the
 * saved history through saveQuery.
 */
package com.zenlelor.fit.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.repository.CourseRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.result.AllCoursesSuccess
import app.result.AllProsSuccess
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.PopularSearch
import result.ProviderUiState
import app.result.RemoteError
import app.result.SearchSuccess
import util.CourseSheetListener

class SearchViewModel(private val repository: CourseRepository) : ViewModel() {

  private val errorHandler = ErrorHandlingDelegateImpl()

  /**
   * stateFlow is a read-only view of this same flow, so writes here reach every stateFlow
   * collector.
   */
  val state = MutableStateFlow<ProviderUiState>(CreatePlanIdleState)
  val stateFlow: StateFlow<ProviderUiState> = state.asStateFlow()
  /**
   * Has no replay or buffer, so an error emitted while nothing is collecting is dropped.
   */
  val events = MutableSharedFlow<RemoteError>()

  var query: String = repository.lastQuery

  fun search(q: String) {
    // Stored before launching, so saveQuery records this query even while the request is still
    // running or after it fails.
    query = q
    viewModelScope.launch {
      state.value = CreatePlanLoadingState
      when (val response = repository.search(q)) {
        is Result.Success -> {
          state.update { SearchSuccess(data = response.value) }
        }
        is Result.Failure -> handleFailure(response.cause)
      }
    }
  }

  fun searchAllCourses() {
    viewModelScope.launch {
      state.value = CreatePlanLoadingState
      when (val response = repository.searchCourses()) {
        is Result.Success -> {
          state.update { AllCoursesSuccess(data = response.value) }
        }
        is Result.Failure -> handleFailure(response.cause)
      }
    }
  }

  fun searchAllPros() {
    viewModelScope.launch {
      state.value = CreatePlanLoadingState
      when (val response = repository.searchPros()) {
        is Result.Success -> {
          state.update { AllProsSuccess(data = response.value) }
        }
        is Result.Failure -> handleFailure(response.cause)
      }
    }
  }

  fun getPopular() {
    viewModelScope.launch {
      state.value = CreatePlanLoadingState
      when (val response = repository.getPopularSearch()) {
        is Result.Success -> {
          // The cast is unchecked for the element type, so a non-string element would fail only
          // where the strings are read.
          @Suppress("UNCHECKED_CAST")
          state.update { PopularSearch(data = response.value as List<String>?) }
        }
        is Result.Failure -> handleFailure(response.cause)
      }
    }
  }

  // Resets the state to idle and reports API errors as events.
  private suspend fun handleFailure(e: Throwable): Unit {
    state.update { CreatePlanIdleState }
    // Only the first callback emits; it wraps the parsed error value in a RemoteError with 0 as
    // its second argument.
    errorHandler.parseErrorMessage(e,
      { errorVal, _ -> events.emit(RemoteError(errorVal, 0)) },
      {}
    )
  }

  fun saveQuery(): Unit {
    // Builds the new list from the current query and the stored history, then replaces the
    // session's history with it.
    val list = CourseSheetListener.buildSearchHistory(query, history())
    repository.session.searchHistoryList = list
  }

  /** The saved search history, newest first. */
  fun history(): List<String> = repository.session.searchHistoryList
}
