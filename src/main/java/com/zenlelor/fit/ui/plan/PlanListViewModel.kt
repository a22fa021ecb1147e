/*
 * Loads and removes the user's plans for the list screen. Each public call launches a coroutine
 * that runs an imported top-level function through an alias and sends any exception to
 * handleFailure. handleFailure resets the state to idle and lets the error handler pick
 * handleFailureMessage or handleHttpException. Loading starts as soon as the view model is built.
 */
package com.zenlelor.fit.ui.plan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.data.profile.Plan
import com.zenlelor.fit.repository.PlanRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.result.CreatePlanIdleState
import com.zenlelor.fit.ui.plan.listPlan as listPlan1
import com.zenlelor.fit.ui.plan.removePlan as removePlan1

@HiltViewModel
class PlanListViewModel @Inject constructor(internal val planRepository: PlanRepository) :
    ViewModel() {
    private val errorHandler = ErrorHandlingDelegateImpl()

    private val uiState = MutableStateFlow<Any>(CreatePlanIdleState)
    val stateHolder = uiState.asStateFlow()

    private val events = MutableSharedFlow<Any>()

    // The same flows under the names the coroutine bodies (listPlan, removePlan, handleFailureMessage) use.
    internal val _uiState get() = uiState
    internal val _events get() = events

    internal val plans: MutableList<Plan> = mutableListOf()

    fun listPlan() {
        viewModelScope.launch {
            try {
                // The alias is needed here, because a plain listPlan() call would resolve to this
                // member and recurse.
                listPlan1()
            } catch (e: Exception) {
                handleFailure(e)
            }
        }
    }

    /**
     * Despite its name, lessons holds plan ids, converted by IdConverter in
     * PlanActionClickListener.
     */
    fun removePlan(lessons: List<Int>) {
        viewModelScope.launch {
            try {
                removePlan1(lessons)
            } catch (e: Exception) {
                handleFailure(e)
            }
        }
    }

    internal suspend fun handleFailure(e: Throwable) {
        uiState.value = CreatePlanIdleState
        errorHandler.parseErrorMessage(e, { message, code -> handleFailureMessage(message, code) }, { handleHttpException(it) })
    }

    init {
        // A state set before any collector subscribes is still seen later through stateHolder,
        // because a StateFlow keeps its latest value.
        listPlan()
    }
}
