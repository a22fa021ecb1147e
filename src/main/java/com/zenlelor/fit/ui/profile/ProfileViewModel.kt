/*
 * Holds the profile screen's state and starts loading it as soon as it is created. uiState starts
 * at CreatePlanIdleState and is written by InitProfileAction and handleFailure. events, also
 * exposed as eventFlow, carries the error events. initProfile loads data only for a logged-in user
 * and otherwise sets ProfileRefreshEvent directly.
 */
package com.zenlelor.fit.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.CreatePlanIdleState
import app.result.ProfileRefreshEvent
import app.result.UiState
import app.ui.common.UserPrefs
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.data.profile.ProfileResponse
import com.zenlelor.fit.repository.AuthRepository
import com.zenlelor.fit.repository.HomeRepository
import com.zenlelor.fit.repository.PlanRepository
import com.zenlelor.fit.repository.UserRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileViewModel(
    internal val repository: UserRepository,
    internal val planRepository: PlanRepository,
    private val authRepository: AuthRepository,
    internal val homeRepository: HomeRepository,
    internal val userPrefs: UserPrefs
) : ViewModel() {

    /**
     * Set by InitProfileAction on success, and it keeps its earlier value after a failed reload.
     */
    var profile: ProfileResponse? = null

    private val errorHandler = ErrorHandlingDelegateImpl()

    internal val _state = MutableStateFlow<UiState>(CreatePlanIdleState)
    val uiState = _state.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is lost.
     */
    internal val _events = MutableSharedFlow<UiState>()
    val events = _events.asSharedFlow()
    val eventFlow = events

    init {
        initProfile()
    }

    /** Loads the profile again (after a login, an edit or any app event). */
    fun load() = initProfile()

    fun initProfile() {
        if (authRepository.isLoggedIn) {
            // Each call launches a new coroutine without cancelling earlier ones, so overlapping
            // loads each write their own final state.
            viewModelScope.launch {
                InitProfileAction(this@ProfileViewModel).invoke()
            }
        } else {
            _state.update { ProfileRefreshEvent() }
        }
    }

    internal suspend fun handleFailure(throwable: Throwable) {
        _state.value = CreatePlanIdleState
        errorHandler.parseErrorMessage(
            throwable,
            { message, statusCode ->
                HandleFailureAction(this@ProfileViewModel).invoke(message, statusCode)
            },
            {
                // invoke has an empty body, so these exceptions emit no event.
                HandleFailureHttpAction().invoke(it)
            }
        )
    }
}
