/*
 * Loads a lesson by id and reports its start and completion to the repository, exposing the lesson
 * as a StateFlow and failures as a stream of RemoteError events. fetchVideo moves the state from
 * loading to success, or hands the failure to handleFailure. startVideo and completeVideo change
 * nothing on success and share the same failure path.
 */
package com.zenlelor.fit.ui.player

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.CreatePlanUiState
import app.result.LessonSuccess
import app.result.RemoteError
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.repository.LessonRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VideoLessonViewModel(
    private val repository: LessonRepository
) : ViewModel() {


    private val errorRunner = ErrorHandlingDelegateImpl()

    // Main UI state
    private val lessonState = MutableStateFlow<CreatePlanUiState>(CreatePlanIdleState)
    val lessonStateReadOnly = lessonState.asStateFlow()
    /**
     * Same flow as lessonStateReadOnly under another name.
     */
    val uiState get() = lessonStateReadOnly

    /**
     * With no replay, an error emitted while nothing collects is lost.
     */
    val errorEvents = MutableSharedFlow<RemoteError>(extraBufferCapacity = 7)

    fun fetchVideo(id: Int) {
        viewModelScope.launch {
            // Loading is set inside the coroutine before the repository call.
            lessonState.value = CreatePlanLoadingState
            when (val result = repository.getLesson(id)) {
                is Result.Failure -> handleFailure(result.cause)
                is Result.Success -> lessonState.value = LessonSuccess(result.value)
            }
        }
    }

    fun startVideo(id: Int) {
        viewModelScope.launch {
            when (val result = repository.startLesson(id)) {
                is Result.Failure -> handleFailure(result.cause)
                is Result.Success -> Log.i("LESSON", "Lesson Start")
            }
        }
    }

    fun completeVideo(id: Int) {
        viewModelScope.launch {
            when (val result = repository.completeLesson(id)) {
                is Result.Failure -> handleFailure(result.cause)
                is Result.Success -> {}
            }
        }
    }

    /**
     * Suspends because the builder block emits to errorEvents.
     */
    private suspend fun handleFailure(failure: Throwable) {
        // A failure resets the state to idle unless a lesson is already loaded.
        if (lessonState.value !is LessonSuccess) lessonState.value = CreatePlanIdleState
        // The message passed back by errorRunner is emitted with code 0, and retryBlock does
        // nothing.
        errorRunner(
            throwable = failure,
            builderBlock = { message, _ ->
                errorEvents.emit(RemoteError(message, 0))
            },
            retryBlock = {})
    }
}
