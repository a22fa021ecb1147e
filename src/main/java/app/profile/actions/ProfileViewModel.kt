/*
 * Holds the profile screen's UI state in a flow that starts idle, and exposes only a read-only
 * view of it.
 */
package app.profile.actions

import androidx.lifecycle.ViewModel
import app.result.CreatePlanIdleState
import app.result.CreatePlanUiState
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.repository.UserRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProfileViewModel(
    private val repository: UserRepository
) : ViewModel() {

    private val eventBus = ErrorHandlingDelegateImpl()

    /**
     * Starting at CreatePlanIdleState means any collector of state receives a value at once.
     */
    private val stateFlow =
        MutableStateFlow<CreatePlanUiState>(CreatePlanIdleState)

    /**
     * A read-only view, so only this class can change the state.
     */
    val state: StateFlow<CreatePlanUiState> =
        stateFlow.asStateFlow()

    /**
     * No replay is kept, and up to 7 emissions can be buffered for slow collectors before emit
     * suspends.
     */
    private val effects =
        MutableSharedFlow<CreatePlanUiState>(extraBufferCapacity = 7)
}
