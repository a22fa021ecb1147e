package com.zenlelor.fit.repository

import app.api.FitApi
import com.zenlelor.fit.data.shopping.FilterBody
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ShoppingRepository(private val api: FitApi) {
    private val dispatcher: CoroutineDispatcher = AppDispatchers.background
    suspend fun getShoppingMenu() = withContext(dispatcher) { getShoppingMenuWork() }
    suspend fun getProductDetail(productId: String?) = withContext(dispatcher) { getProductDetailWork(productId) }
    /**
     * Category id and filter are plain strings and page is forwarded as given.
     */
    suspend fun getProductList(
        categoryId: String?, filter: String?, sort: String?, page: Int,
    ) = withContext(dispatcher) { getProductListWork(categoryId, filter, sort, page) }
    suspend fun updateFilter(filterBody: FilterBody?) = withContext(dispatcher) {updateFilterWork(filterBody)}
}
