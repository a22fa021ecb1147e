package app.productdetail

import androidx.lifecycle.ViewModel
import app.result.CreatePlanIdleState
import app.result.CreatePlanUIState
import com.zenlelor.fit.repository.ShoppingRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

class ProductDetailViewModel(
    private val shoppingRepository: ShoppingRepository
) : ViewModel() {

    /**
     * The UI state begins idle.
     */
    private val _uiState = MutableStateFlow<CreatePlanUIState>(CreatePlanIdleState)
    /**
     * With no replay, events emitted while nothing collects eventFlow are lost.
     */
    private val _events = MutableSharedFlow<Event>()
    internal val eventFlow = _events.asSharedFlow()
}
