package com.zenlelor.fit.ui.shopping.product

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.shopping.FilterBody
import com.zenlelor.fit.data.shopping.FilterOptions
import com.zenlelor.fit.data.shopping.Product
import com.zenlelor.fit.data.shopping.ProductListResponse
import com.zenlelor.fit.data.shopping.SortOptions
import com.zenlelor.fit.repository.ShoppingRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.result.CreatePlanIdleState
import app.result.CreatePlanUiState

class ProductListViewModel(val shoppingRepository: ShoppingRepository) : ViewModel() {

    val productListState =
        MutableStateFlow<CreatePlanUiState>(CreatePlanIdleState)
    val productEvents = MutableSharedFlow<ProductListResponse>()
    val loadingState = MutableLiveData(listOf<Product>())
    private var productListResponse: ProductListResponse? = null
    val errorState = MutableLiveData(listOf<SortOptions>())
    val productsLiveData = MutableLiveData(listOf<FilterOptions>())
    val filtersLiveData = MutableLiveData(listOf<FilterOptions>())
    val sortLiveData = MutableLiveData<List<Int>?>()

    //pagination
    private var currentPage = 1

    fun getProductList(
        categoryId: String?,
        sort: String?,
        search: String?,
        shouldFetchNextPage: Boolean
    ) {
        productListState.value = CreatePlanIdleState
        viewModelScope.launch {
            // Every request uses `currentPage`; `shouldFetchNextPage` only decides whether the
            // result is appended or replaces the list.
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
                }

                is Result.Success -> {
                    Log.d("getProductDetail", "getProductList:  Success $response")
                    val list = response.value
                    productListState.value = CreatePlanIdleState
                    Log.d("getProductDetail", "getProductList: $list")
                    // Holds the last successful response, whether it was a first page or a
                    // following one.
                    productListResponse = list
                    // Update loadingState based on the shouldFetchNextPage flag
                    if (shouldFetchNextPage) {
                        // Fetching next page: Append all products to the existing list
                        loadingState.value =
                            (loadingState.value ?: emptyList()) + list.products
                    } else {
                        // Initial load: Update productEvents and replace loadingState
                        productEvents.emit(list)
                        loadingState.value = list.products
                    }
                    // Going by the code, `errorState` carries the sort options and
                    // `productsLiveData` the filter options; both are refreshed on every
                    // successful page.
                    errorState.value = list.sortOptions
                    productsLiveData.value = list.filterOptions
                }
            }
        }
    }

    /**
     * No loading state is set before this request; both outcomes end in idle.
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
                        // This walks a copy because `options` is modified inside the loop;
                        // removing from the list being iterated would throw
                        // `ConcurrentModificationException`.
                        for (option in filterOption.options.toList()) {
                            // If `filterIds` is null or empty, no option is checked or removed.
                            body.filterIds?.forEach { filterID ->
                                val id = filterID.toInt()
                                // The null-checked removal repeats once per filter id, but only
                                // the first call removes anything.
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
                    // Only ids that matched a returned option survive. For example, sending [3, 5]
                    // when only option "3" exists leaves [3]; an id matched more than once appears
                    // more than once.
                    sortLiveData.value = checkedList
                    productsLiveData.value = filterList.filterOptions
                    // Both LiveData objects hold the same list instance.
                    filtersLiveData.value = productsLiveData.value
                }
            }
        }
    }
}
