/*
 * Holds chapter screen state and starts its requests as coroutines. The UI state starts at
 * CreatePlanIdleState. It is readable through uiState and also exposed as a mutable flow through
 * uiStateFlow. The fetch, list and add calls launch themselves in viewModelScope, while startVideo
 * and completeVideo suspend and must be called from a coroutine.
 */
package com.zenlelor.fit.ui.chapter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.repository.CourseRepository
import com.zenlelor.fit.repository.LessonRepository
import com.zenlelor.fit.repository.PlanRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.result.CreatePlanIdleState
import app.result.CreatePlanUiState
import kotlinx.coroutines.launch

class ChapterViewModel(
    val repository: CourseRepository,
    internal val lessonRepository: LessonRepository,
    internal val planRepository: PlanRepository
) : ViewModel() {

    var selectedIndex: Int? = null

    private val state = MutableStateFlow<CreatePlanUiState>(CreatePlanIdleState)
    val uiStateFlow get() = state

    private val errorHandler = ErrorHandlingDelegateImpl()

    val uiState = state.asStateFlow()

    /**
     * The flow has no replay, so values emitted while nothing collects are lost. Up to 7
     * undelivered values can queue for slow collectors before emit suspends.
     */
    internal val events = MutableSharedFlow<CreatePlanUiState>(extraBufferCapacity = 7)

    /**
     * The state is reset to idle before delegating, so no failure leaves behind the state the
     * request had set. The delegate then routes the error to the message or HTTP handler.
     */
    suspend fun handleFailure(uiException: Throwable) {
        state.value = CreatePlanIdleState
        errorHandler.handle(
            exception = uiException,
            handleFailureMessage = ::handleFailureMessage,
            handleFailureAction = ::handleFailureAction
        )
    }

    private suspend fun handleFailureMessage(message: String, code: Int) = emitRemoteError(message, code)

    private suspend fun handleFailureAction(cause: retrofit2.HttpException) = ignoreHttpFailure(cause)

    fun fetchChapter(chapterId: Int) {
        viewModelScope.launch { fetchChapterRequest(chapterId) }
    }

    fun fetchVideo(videoId: Int) {
        viewModelScope.launch { fetchVideoRequest(videoId) }
    }

    suspend fun startVideo(videoId: Int) = startVideoRequest(videoId)

    suspend fun completeVideo(videoId: Int) = completeVideoRequest(videoId)

    fun listPlan() {
        viewModelScope.launch { listPlanRequest() }
    }

    fun addPlan(planId: Int) {
        viewModelScope.launch { addPlanRequest(planId) }
    }

    var videoUrl: String = ""
}
