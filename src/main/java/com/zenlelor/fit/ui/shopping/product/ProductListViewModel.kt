/*
 * Keeps the product list of a shopping category. It requests pages from the repository, replaces
 * or appends rows in productsLiveData, and publishes the sort options in errorState and the filter
 * options in filtersLiveData. It signals the screen on productEventsFlow. Two load paths share
 * currentPage, currentQuery, currentFilter and currentSort: loadProducts and loadMoreProducts skip
 * a call while a request runs, but getProductList always starts one. updateFilters posts a filter
 * selection and writes back which options are checked.
 */
package com.zenlelor.fit.ui.shopping.product

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.shopping.FilterBody
import com.zenlelor.fit.data.shopping.FilterOptions
import com.zenlelor.fit.data.shopping.ProductListResponse
import com.zenlelor.fit.data.shopping.Products
import com.zenlelor.fit.data.shopping.SortOptions
import com.zenlelor.fit.repository.ShoppingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.CreatePlanUiState

class ProductListViewModel(val shoppingRepository: ShoppingRepository) : ViewModel() {

    val productListState =
        MutableStateFlow<CreatePlanUiState>(CreatePlanIdleState)
    /**
     * Has no buffer and no replay; only getProductList emits to it, on a first-page load, and only
     * collectors subscribed at that moment receive the value.
     */
    val productEvents = MutableSharedFlow<ProductListResponse>()
    var productListResponse: ProductListResponse? = null
    val productEventsFlow: Flow<ProductListActionEvent>
    /**
     * Up to 7 events can wait for slow collectors before emit suspends; with no collector, an
     * event is dropped.
     */
    private val events = MutableSharedFlow<ProductListActionEvent>(extraBufferCapacity = 7)
    /**
     * Only getProductListAction sets this true; both load paths set it false when a response
     * arrives.
     */
    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData(listOf<SortOptions>())
    val productsLiveData = MutableLiveData<List<Products>>()
    val filtersLiveData = MutableLiveData(listOf<FilterOptions>())
    /**
     * Holds the ids of the checked filter options. updateFilters replaces it with the ids it
     * confirmed, and the filter listeners set it as options are toggled.
     */
    val sortLiveData = MutableLiveData<List<Int>?>()

    //pagination
    var currentPage = 1
    /**
     * The category whose pages currentPage counts; a loadProducts refresh for another category
     * restarts at page 1.
     */
    var currentQuery = ""

    /** The search text of the list; the screen binds a response only while it matches its own. */
    var query = ""

    // The filter and sort of the last load, kept for the following pages.
    private var currentFilter: String? = ""
    private var currentSort: String? = ""

    /** True while a page request is running. */
    val isLoading: Boolean
        get() = productListState.value == CreatePlanLoadingState

    init {
        productEventsFlow = events.asSharedFlow()
    }

    /**
     * Ignores the call while a request runs. A refresh of the same category moves to the next
     * page: with currentQuery "shoes" and page 2, a call for "shoes" loads page 3 and appends it,
     * while "bags" resets to page 1 and replaces the rows. A null handle on refresh leaves the
     * page unchanged.
     */
    fun loadProducts(collectionHandle: String?, sortBy: String?, reverse: String?, isRefresh: Boolean) {
        val currentState = productListState.value
        if (currentState == CreatePlanLoadingState) {
            return
        }
        productListState.value = CreatePlanLoadingState
        if (isRefresh) {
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
            // sortBy is passed as the filter and reverse as the sort, the order loadMoreProducts
            // relies on when it passes back currentFilter and currentSort.
            getProductListAction(    collectionHandle, sortBy, reverse, isRefresh)
        }
    }

    /** Loads the next page of the category with the filter and sort of the last load. */
    fun loadMoreProducts(categoryId: String?) {
        loadProducts(categoryId, currentFilter, currentSort, true)
    }

    /**
     * Runs one page request: a refresh appends the page to the rows, any other load starts the
     * list again at page 1. The screen hears of the result through productEventsFlow.
     */
    private suspend fun getProductListAction(
        collectionHandle: String?, filter: String?, sortBy: String?, isRefresh: Boolean,
    ) {
        if (!isRefresh) {
            collectionHandle?.let { currentQuery = it }
            currentPage = 1
        }
        currentFilter = filter
        currentSort = sortBy
        loadingState.value = true
        val response = shoppingRepository.getProductList(collectionHandle, filter, sortBy, currentPage)
        // The state goes back to idle before the result is checked, so a failed page also frees
        // the guard in loadProducts, with no event and no change to the rows.
        productListState.value = CreatePlanIdleState
        loadingState.value = false
        if (response is Result.Success) {
            val list = response.value
            productListResponse = list
            // The currentPage > 1 check keeps a refresh that restarted at page 1 from adding a new
            // category's rows to the old ones.
            val rows = if (isRefresh && currentPage > 1) productsLiveData.value.orEmpty() + list.products else list.products
            productsLiveData.value = rows
            errorState.value = list.sortOptions
            filtersLiveData.value = list.filterOptions
            events.emit(
                if (rows.isEmpty()) ProductListActionEvent.ShowNoDataEvent
                else ProductListActionEvent.ShowProductsEvent
            )
        }
    }

    fun getProductList(
        categoryId: String?,
        sort: String?,
        search: String?,
        shouldFetchNextPage: Boolean
    ) {
        // Unlike loadProducts, this call is not blocked by a request already running.
        productListState.value = CreatePlanLoadingState
        // A new list (a filter applied) starts again at page 1.
        if (!shouldFetchNextPage) currentPage = 1
        categoryId?.let { currentQuery = it }
        currentFilter = sort
        currentSort = search
        viewModelScope.launch {
            // A true shouldFetchNextPage reuses currentPage as it stands, since nothing here
            // advances it; only loadProducts increments it.
            when (val response =
                shoppingRepository.getProductList(
                    categoryId,
                    sort,
                    search,
                    page = currentPage
                )) {
                is Result.Failure -> {
                    Log.d("getProductDetail", "getProductList: Failure $response")
                    productListState.value = CreatePlanIdleState
                    loadingState.value = false
                }

                is Result.Success -> {
                    Log.d("getProductDetail", "getProductList:  Success $response")
                    loadingState.value = false
                    val list = response.value
                    productListState.value = CreatePlanIdleState
                    Log.d("getProductDetail", "getProductList: $list")
                    productListResponse = list
                    // Update loadingState based on the shouldFetchNextPage flag
                    if (shouldFetchNextPage) {
                        // Fetching next page: Append all products to the existing list
                        productsLiveData.value =
                            (productsLiveData.value ?: emptyList()) + list.products
                    } else {
                        // Initial load: Update productEvents and replace loadingState
                        productEvents.emit(list)
                        productsLiveData.value = list.products
                    }
                    // Going by the code, `errorState` carries the sort options and
                    // `filtersLiveData` the filter options; both are refreshed on every
                    // successful page.
                    errorState.value = list.sortOptions
                    filtersLiveData.value = list.filterOptions
                    // Checked after the append, so an empty page on top of earlier rows still
                    // reports products.
                    events.emit(
                        if (productsLiveData.value.isNullOrEmpty()) ProductListActionEvent.ShowNoDataEvent
                        else ProductListActionEvent.ShowProductsEvent
                    )
                }
            }
        }
    }

    /**
     * Posts the selection and shows the returned groups with the posted ids marked as checked; a
     * failure only returns the state to idle.
     */
    fun updateFilters(body: FilterBody) {
        viewModelScope.launch {
            val filterResponse = shoppingRepository.updateFilter(body)
            when (filterResponse) {
                is Result.Failure -> {
                    productListState.value = CreatePlanIdleState
                }

                is Result.Success -> {
                    val filterList = filterResponse.value
                    productListState.value = CreatePlanIdleState
                    val checkedList = mutableListOf<Int>()
                    for (filterOption in filterList.filterOptions) {
                        // Iterates a copy, so options can be removed from the group's own list
                        // inside the loop.
                        for (option in filterOption.options.toList()) {
                            // Nothing is removed or checked when filterIds is null or empty. With
                            // filterIds [3, 7], an option with filterId "7" and checked false
                            // becomes checked and 7 goes into checkedList; options that were
                            // already checked but are absent from filterIds stay checked but are
                            // not added.
                            body.filterIds?.forEach { filterID ->
                                val id = filterID.toInt()
                                if (option.checked == null) {
                                    // Options without a checked state are removed from the list
                                    Log.d("TAG", "updateFilters: $option")
                                    filterOption.options.remove(option)
                                } else if (id.toString() == option.filterId) {
                                    option.checked = true
                                    checkedList.add(id.toInt())
                                }
                            }
                        }
                    }
                    // Replaces the selection with the confirmed ids, so ids that the returned
                    // options do not contain drop out.
                    sortLiveData.value = checkedList
                    filtersLiveData.value = filterList.filterOptions
                    events.emit(ProductListActionEvent.FiltersUpdatedEvent)
                }
            }
        }
    }
}
