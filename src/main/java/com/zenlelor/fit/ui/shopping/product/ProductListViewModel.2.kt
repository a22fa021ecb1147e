package com.zenlelor.fit.ui.shopping.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.fit.data.shopping.ProductListResponse
import com.zenlelor.fit.repository.ShoppingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState

class ProductListViewModel (private val shoppingRepository: ShoppingRepository
): ViewModel() {

     val productListState = MutableStateFlow<Any>(CreatePlanIdleState)
     var productListResponse: ProductListResponse? = null
     val productEventsFlow: Flow<Any>
     /**
      * Up to 7 events can be buffered for slow collectors before emit suspends.
      */
     private val events = MutableSharedFlow<Any>(extraBufferCapacity = 7)
     val loadingState = MutableLiveData<Boolean>()
     val errorState = MutableLiveData<String>()
     val productsLiveData = MutableLiveData<List<Products>>()
     val filtersLiveData = MutableLiveData<List<FilterModel>>()
     val sortLiveData = MutableLiveData<List<SortModel>>()

     var currentPage = 1
     var currentQuery = ""
     init {
         productEventsFlow = events.asSharedFlow()
     }

     fun loadProducts(collectionHandle: String?, sortBy: String?, reverse: String?, isRefresh: Boolean) {
         val currentState = productListState.value
         // A call made while a load is in progress is dropped, so overlapping page requests never
         // start.
         if (currentState == CreatePlanLoadingState) {
             return
         }
         productListState.value = CreatePlanLoadingState
         if (isRefresh) {
             // On refresh, the same handle advances the page (same "shoes" twice gives page 2),
             // and a new handle restarts at page 1. A null handle leaves the query and page
             // unchanged.
             if (currentQuery ==collectionHandle) {
                 currentPage++
             } else {
                 collectionHandle?.let {
                     currentQuery = it
                     currentPage = 1
                 }
             }
         }

         viewModelScope.launch {
             getProductListAction(    collectionHandle, sortBy, reverse, isRefresh)
         }
     }

}
