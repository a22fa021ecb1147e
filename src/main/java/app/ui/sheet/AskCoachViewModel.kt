/*
 * Holds the create-plan screen's UI state as a StateFlow that starts at idle, plus a separate
 * SharedFlow for one-off events, exposing only read-only views of both.
 */
package app.ui.sheet

import androidx.lifecycle.ViewModel
import app.result.CreatePlanIdleState
import app.result.CreatePlanUiState
import com.zenlelor.fit.repository.AskCoachRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class AskCoachViewModel(private val askCoachRepository: AskCoachRepository) : ViewModel() {

    private val uiStateFlow = MutableStateFlow<CreatePlanUiState>(CreatePlanIdleState)
    public val uiState: StateFlow<CreatePlanUiState> = uiStateFlow.asStateFlow()

    /**
     * Created with no replay and no extra buffer, so an event emitted while nothing collects is
     * dropped, and a later subscriber never sees it.
     */
    private val eventFlow = MutableSharedFlow<CreatePlanUiState>()
    public val events: SharedFlow<CreatePlanUiState> = eventFlow.asSharedFlow()

}
