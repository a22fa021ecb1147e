/*
 * Loads the educator list for a category and sort order, and builds the filter group shown above
 * that list. Creating the view model starts a load of all categories sorted by "progress". Each
 * load launches its own coroutine in viewModelScope and moves progress through loading to
 * ListSuccess. On failure it goes back to idle, and a RemoteError message is emitted on messages.
 * buildFilters runs synchronously and reads only what the repository already holds.
 */
package com.zenlelor.fit.ui.pro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.fit.R
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.courses.Filter
import com.zenlelor.fit.data.courses.FilterItem
import com.zenlelor.fit.repository.CourseRepository
import util.toIntValue
import state.CreatePlanEvent
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.CreatePlanUiState
import app.result.ListSuccess
import app.result.RemoteError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProViewModel(private val repository: CourseRepository) : ViewModel() {

    private val errorHelper = ErrorHandlingDelegateImpl()

    /**
     * Holds the latest list state, and a new collector gets it at once; messages, by contrast,
     * replay nothing.
     */
    private val _progress = MutableStateFlow<CreatePlanUiState>(CreatePlanIdleState)
    val progress: StateFlow<CreatePlanUiState> = _progress.asStateFlow()

    private val _messages = MutableSharedFlow<CreatePlanEvent>(extraBufferCapacity = 7)
    val messages: SharedFlow<CreatePlanEvent> = _messages.asSharedFlow()

    init {
        fetchEducators(null, "progress")
    }

    /**
     * sort is passed to the repository unchanged. Calls made in quick succession run concurrently,
     * and whichever finishes last sets progress.
     */
    fun fetchEducators(categoryId: Int? = null, sort: String) {

        viewModelScope.launch {
            _progress.value = CreatePlanLoadingState
            when (val responseState = repository.getEducators(categoryId, sort)) {
                is Result.Success -> {
                    _progress.value = ListSuccess(responseState.value)
                }
                is Result.Failure -> {
                    // Resetting to idle replaces any earlier ListSuccess, so after a failed reload
                    // the state holds no list.
                    _progress.value = CreatePlanIdleState
                    errorHelper.parseErrorMessage(responseState.cause,
                        { message, _ ->
                            _messages.emit(RemoteError(message = message))
                        }, {})
                }
            }
        }

    }

    /** Reloads the list for a category (null: all), sorted by "progress". */
    fun updateExperts(id: Int?) = fetchEducators(id, "progress")

    /**
     * Always returns exactly one group: the categories the repository keeps (loaded by the home
     * feed). With none kept, that group has an empty filter list. A category with id 42 and a null
     * name becomes Filter(42, "").
     */
    fun buildFilters(): List<FilterItem> {
        val items = mutableListOf<FilterItem>()
        items.add(FilterItem(repository.contextProvider.context.getString(R.string.label_my_experts),
            repository.categories.map {
                Filter(
                    it.id.toIntValue(),
                    it.category.orEmpty()
                )
            }
        ))


        return items
    }
}
