/*
 * Backs the plan detail screen. showPlan and removeLessons each launch an action object in
 * viewModelScope, and that object works on this view model's repository and flows. uiState holds
 * the latest state, exposed read-only as stateHolder, and events carries one-off results such as
 * RemoteError through eventFlow. Only removeLessons routes exceptions to handleFailure, which
 * resets the state to idle before the error handler reports the error.
 */
package com.zenlelor.fit.ui.plan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.repository.PlanRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.result.CreatePlanIdleState
import app.result.CreatePlanUiState
import app.result.RemoteError

@HiltViewModel
class PlanDetailViewModel @Inject constructor(planRepository: PlanRepository) :
    ViewModel() {
    /**
     * Storage behind planId: reading or writing either name uses this one value, which starts at
     * 0.
     */
    var counter = 0
    // The plan id, as the screen's collector names it.
    var planId by this::counter

    private val errorHandler = ErrorHandlingDelegateImpl()
    internal val planRepository = planRepository

    internal val uiState = MutableStateFlow<CreatePlanUiState>(CreatePlanIdleState)
    val stateHolder = uiState.asStateFlow()

    internal val events = MutableSharedFlow<CreatePlanUiState>()
    val eventFlow = events.asSharedFlow()

    fun showPlan(planId: Int) {
        viewModelScope.launch { ShowPlanAction(this@PlanDetailViewModel, planId)() }
    }

    fun removeLessons(lessons: List<Int>) {
        viewModelScope.launch {
            try {
                RemoveLessonsAction(this@PlanDetailViewModel, lessons)()
            } catch (e: Exception) {
                handleFailure(e)
            }
        }
    }

    internal suspend fun handleFailure(e: Throwable) {
        uiState.value = CreatePlanIdleState
        // The error handler gets two callbacks: the message and code go to this screen's
        // HandleFailureAction, and the other case goes to a new HttpFailureHandler.
        errorHandler.parseErrorMessage(e, { message, code -> HandleFailureAction(this)(message, code) }, { HttpFailureHandler()(it) })
    }

    // This screen's failure action: unlike the create screen's, it passes the code on.
    internal class HandleFailureAction(private val viewModel: PlanDetailViewModel) {
        suspend operator fun invoke(message: String, code: Int) {
            viewModel.events.emit(RemoteError(message, code))
        }
    }
}
