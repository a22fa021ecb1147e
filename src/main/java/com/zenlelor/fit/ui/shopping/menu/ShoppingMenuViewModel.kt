/*
 * Fetches the shopping menu once, as soon as the view model is created, and reports it. The
 * loading flow goes to the loading state before the request and back to idle on both outcomes. On
 * success the categories are stored and announced as a MenuSuccess on events; a failure sends no
 * event.
 */
package com.zenlelor.fit.ui.shopping.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.shopping.ShoppingMenu
import com.zenlelor.fit.repository.ShoppingRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.CreatePlanUiState
import app.result.MenuSuccess

class ShoppingMenuViewModel(private val shoppingRepository: ShoppingRepository) :
    ViewModel() {

    private val mutableLoading = MutableStateFlow<CreatePlanUiState>(CreatePlanIdleState)
    val loading = mutableLoading.asStateFlow()

    private val mutableMenuCategories = MutableStateFlow<List<ShoppingMenu>>(emptyList())
    private val mutableCartCount = MutableStateFlow(0)

    init {
        mutableLoading.value = CreatePlanLoadingState
        viewModelScope.launch {
            val response = shoppingRepository.getShoppingMenu()
            when (response) {
                is Result.Success -> {
                    mutableLoading.value = CreatePlanIdleState
                    // A null menu is treated as an empty list, so the screen still gets a
                    // MenuSuccess, with no categories.
                    val categories = response.value.orEmpty()
                    mutableMenuCategories.value = categories
                    menuEvents.emit(MenuSuccess(categories))
                }

                is Result.Failure -> {
                    mutableLoading.value = CreatePlanIdleState
                }
            }
        }
    }

    /**
     * With no replay and no buffer, an emission reaches only the collectors subscribed at that
     * moment, so a screen that starts collecting after the load misses it.
     */
    private val menuEvents = MutableSharedFlow<MenuSuccess>()
    val events = menuEvents.asSharedFlow()
}
