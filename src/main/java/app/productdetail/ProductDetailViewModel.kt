/*
 * Holds the product detail screen's state: a uiState flow that starts idle, and a shared flow of
 * optional ProductDetail values exposed read-only as eventFlow.
 */
package app.productdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.CreatePlanIdleState
import app.result.CreatePlanUIState
import com.zenlelor.fit.data.shopping.ProductDetail
import com.zenlelor.fit.repository.ShoppingRepository
import com.zenlelor.fit.ui.shopping.productdetail.getProductDetailAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ProductDetailViewModel(
    internal val shoppingRepository: ShoppingRepository
) : ViewModel() {

    internal val uiState = MutableStateFlow<CreatePlanUIState>(CreatePlanIdleState)
    internal val events = MutableSharedFlow<ProductDetail?>()
    internal val eventFlow = events.asSharedFlow()

    /** Fetches the product; the loaded detail arrives on eventFlow. */
    fun getProductDetail(productId: String) {
        // The action runs in viewModelScope, so it is cancelled when the view model is cleared.
        // Because events is created with no replay, a value emitted while no collector is active
        // is lost.
        viewModelScope.launch {
            getProductDetailAction(productId)
        }
    }
}
