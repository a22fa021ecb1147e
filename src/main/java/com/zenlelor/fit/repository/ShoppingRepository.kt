/*
 * Fetches store categories, product details and product pages, and posts filter changes, all
 * through plain OkHttp calls to BASE_URL. Each public method switches to the background dispatcher
 * and calls a private worker, which switches to the same dispatcher again. The worker builds a
 * request, runs it with blocking execute(), reads the body as text and parses it with Gson. A 2xx
 * response with a non-empty body becomes Result.Success. A non-2xx status, an empty body, a
 * network error or a parse error is thrown inside the try and returned as Result.Failure.
 */
package com.zenlelor.fit.repository

import android.util.Log
import app.api.FitApi
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.shopping.FilterBody
import com.zenlelor.fit.data.shopping.FilterResponse
import com.zenlelor.fit.data.shopping.ProductDetail
import com.zenlelor.fit.data.shopping.ProductListResponse
import com.zenlelor.fit.data.shopping.ShoppingMenu
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class ShoppingRepository(
    private val api: FitApi,
) {
    /**
     * OkHttp's execute() blocks, so every request is moved onto the background dispatcher.
     */
    private val dispatcher: CoroutineDispatcher = AppDispatchers.background
    /**
     * Each public method only switches to the background dispatcher and delegates; the Result
     * itself comes from the private worker.
     */
    suspend fun getShoppingMenu() = withContext(dispatcher) { getShoppingMenuWork() }
    suspend fun getProductDetail(productId: String?) = withContext(dispatcher) { getProductDetailWork(productId) }
    suspend fun getProductList(
        categoryId: String?, filter: String?, sort: String?, page: Int,
    ) = withContext(dispatcher) { getProductListWork(categoryId, filter, sort, page) }
    suspend fun updateFilter(filterBody: FilterBody?) = withContext(dispatcher) {updateFilterWork(filterBody)}

    /**
     * Requests one product by id. A null id is written into the query as the text null, since
     * Kotlin string templates print null that way.
     */
    private suspend fun getProductDetailWork(id: String?): Result<ProductDetail?> =
        withContext(dispatcher) {
            try {
                // A fresh OkHttpClient is built per call, so no connection pool or settings carry
                // over between requests.
                val requestHttp = OkHttpClient()
                // Build request URL
                val url = "${BASE_URL}index.php?route=api/products&product_id=$id"
                val requestDet = Request.Builder()
                    .url(url)
                    .method("GET", null)
                    .build()
                Log.d("TAG", "getProductDetail: ${requestDet.url}")
                // Perform the request
                val responseDet = requestHttp.newCall(requestDet).execute()

                // isSuccessful covers status codes 200 to 299; any other status goes to the else
                // branch.
                if (responseDet.isSuccessful) {
                    // string() reads the whole body into memory and closes it. A missing body
                    // (null) is treated the same as an empty one below.
                    val responseBodyDet = responseDet.body?.string()
                    if (!responseBodyDet.isNullOrEmpty()) {
                        Log.d("TAG", "getProductDetail: $responseBodyDet")
                        // Parse response body to ProductDetail
                        val productDetailResponse = deserializeProductDetail(responseBodyDet)
                        return@withContext Result.Success(productDetailResponse)
                    } else {
                        throw IllegalStateException("Response body is null or empty")
                    }
                } else {
                    // Closing frees the connection before the throw. message comes from the status
                    // line, so it is still readable afterwards.
                    responseDet.close()
                    throw IllegalStateException("Failed to fetch data: ${responseDet.message}")
                }
            } catch (t: Throwable) {
                // Every throw above, plus any OkHttp or Gson exception, lands here and becomes a
                // Failure instead of reaching the caller.
                return@withContext Result.Failure(t)
            }
        }


        /**
         * All four arguments go into the query unencoded, with nulls written as the text null. For
         * example, path 20, filter null, sortby price and page 2 give
         * index.php?route=api/products&path=20&filter=null&sortby=price&page=2 after BASE_URL.
         */
        private suspend fun getProductListWork(path: String?, filter: String?, sortby: String?, page: Int): Result<ProductListResponse>
        = withContext(dispatcher){
            try
            {
                val requestHttp = OkHttpClient()
                // Build request URL
                val url = "${BASE_URL}index.php?route=api/products&path=$path&filter=$filter&sortby=$sortby&page=$page"
                val requestDet = Request.Builder()
                    .url(url)
                    .method("GET", null)
                    .build()
                Log.d("TAG", "getProductDetail: ${requestDet.url}")
                // Perform the request
                val responseDet = requestHttp.newCall(requestDet).execute()

                if (responseDet.isSuccessful) {
                    val responseBodyDet = responseDet.body?.string()
                    if (!responseBodyDet.isNullOrEmpty()) {
                        Log.d("TAG", "getProductDetail: $responseBodyDet")
                        // Parse response body to ProductListResponse
                        val productListResponse = deserializeProductList(responseBodyDet)
                        return@withContext Result.Success(productListResponse)
                    } else {
                        throw IllegalStateException("Response body is null or empty")
                    }
                } else {
                    responseDet.close()
                    throw IllegalStateException("Failed to fetch data: ${responseDet.message}")
                }
            } catch (t: Throwable) {
                return@withContext Result.Failure(t)
            }
        }
    
    /**
     * Loads the category list. Unlike the product calls, it logs neither the URL nor the body.
     */
    private suspend fun getShoppingMenuWork(): Result<List<ShoppingMenu>?> =
        withContext(dispatcher) {
            try {
                val requestHttp = OkHttpClient()
                // Build request URL
                val url = "${BASE_URL}index.php?route=api/categories"
                val requestDet = Request.Builder()
                    .url(url)
                    .method("GET", null)
                    .build()

                // Perform the request
                val responseDet = requestHttp.newCall(requestDet).execute()

                if (responseDet.isSuccessful) {
                    val responseBodyDet = responseDet.body?.string()
                    if (!responseBodyDet.isNullOrEmpty()) {
                        // Parse response body to List<ShoppingMenu>
                        val categoryResponse = deserializeShoppingMenu(responseBodyDet)
                        return@withContext Result.Success(categoryResponse)
                    } else {
                        throw IllegalStateException("Response body is null or empty")
                    }
                } else {
                    responseDet.close()
                    throw IllegalStateException("Failed to fetch data: ${responseDet.message}")
                }
            } catch (t: Throwable) {
                return@withContext Result.Failure(t)
            }
        }

    /**
     * Posts the filter as a JSON body. Gson turns a null filterBody into the literal null, so the
     * request is still sent.
     */
    private suspend fun updateFilterWork(filterBody: FilterBody?): Result<FilterResponse> = withContext(dispatcher) {
        try {
            val requestHttp = OkHttpClient()


            // Convert filterBody to JSON
            val gson2 = Gson()
            val filterBodyJson = gson2.toJson(filterBody)
            // Define media type for JSON
            val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

            // Create request body
            val requestBody = filterBodyJson.toRequestBody(JSON)
            Log.d("TAG", "updateFilter: $filterBody")
            // Build request
            val request = Request.Builder()
                .url("${BASE_URL}index.php?route=api/products/updateFilters")
                .method("POST", requestBody)
                .build()

            Log.d("TAG", "updateFilter: ${request.body}")
            // Logs only the runtime class of the body object, not its bytes.
            Log.d("TAG", "updateFilter: requestBody ${requestBody::class.java}")
            // Perform the POST request
            val responseDet = requestHttp.newCall(request).execute()
            // Same success rule as the GET workers: a 2xx status with a non-empty body is parsed,
            // and anything else is thrown and caught below.
            if (responseDet.isSuccessful) {
                val responseBodyDet = responseDet.body?.string()
                if (!responseBodyDet.isNullOrEmpty()) {
                    Log.d("TAG", "updateFilter: $responseBodyDet")
                    // Parse response body to FilterResponse
                    val filterResponse = deserializeFilterResponse(responseBodyDet)
                    return@withContext Result.Success(filterResponse)
                } else {
                    throw IllegalStateException("Response body is null or empty")
                }
            } else {
                responseDet.close()
                throw IllegalStateException("Failed to fetch data: ${responseDet.message}")
            }
        } catch (t: Throwable) {
            return@withContext Result.Failure(t)
        }
    }

    /**
     * TypeToken here is Guava's. Gson accepts the java.lang.reflect.Type it yields just as it
     * would its own.
     */
    private fun deserializeProductDetail(json: String): ProductDetail {
        val type = object : TypeToken<ProductDetail>() {}.type
        return Gson().fromJson(json, type)
    }

    private fun deserializeProductList(json: String): ProductListResponse {
        val type = object : TypeToken<ProductListResponse>() {}.type
        return Gson().fromJson(json, type)
    }

    /**
     * The anonymous TypeToken subclass keeps the List<ShoppingMenu> argument at runtime, so Gson
     * builds ShoppingMenu elements instead of generic maps.
     */
    private fun deserializeShoppingMenu(json: String): List<ShoppingMenu> {
        val type = object : TypeToken<List<ShoppingMenu>>() {}.type
        return Gson().fromJson(json, type)
    }

    private fun deserializeFilterResponse(json: String): FilterResponse {
        val type = object : TypeToken<FilterResponse>() {}.type
        return Gson().fromJson(json, type)
    }

    companion object {
        /**
         * The store's address: the web store page (ShoppingFragment) and every request above use
         * it. The setting `fit.store.url` (a system property, read on each use) points it elsewhere.
         */
        val BASE_URL: String
            get() = System.getProperty("fit.store.url", "https://www.store.example/")
    }
}
