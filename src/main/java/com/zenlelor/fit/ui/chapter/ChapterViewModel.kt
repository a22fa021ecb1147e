package com.zenlelor.fit.ui.chapter

import androidx.lifecycle.ViewModel
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.repository.CourseRepository
import com.zenlelor.fit.repository.LessonRepository
import com.zenlelor.fit.repository.PlanRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.result.CreatePlanIdleState

class ChapterViewModel(
    private val repository: CourseRepository,
    private val lessonRepository: LessonRepository,
    private val planRepository: PlanRepository
) : ViewModel() {

    var selectedIndex: Int? = null

    /**
     * Starts idle, and failures return it to idle.
     */
    private val state = MutableStateFlow<CreatePlanIdleState>(CreatePlanIdleState)

    private val errorHandler = ErrorHandlingDelegateImpl()

    val uiState = state.asStateFlow()

    /**
     * Up to 7 events are buffered beyond subscribers before emit suspends or tryEmit fails.
     */
    private val events = MutableSharedFlow<CreatePlanEvents>(extraBufferCapacity = 7)

    suspend fun handleFailure(uiException: Throwable) {
        // Reset before parsing, so the state is idle even if parseErrorMessage throws.
        state.value = CreatePlanIdleState
        errorHandler.parseErrorMessage(
            exception = uiException,
            handleFailureMessage = ::handleFailureMessage,
            handleFailureAction = ::handleFailureAction
        )
    }

    var videoUrl: String = ""
}
