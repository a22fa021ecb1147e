/*
 * Fetches one product's detail by id and routes the outcome. A success is emitted on events, while
 * a failure only resets uiState to CreatePlanIdleState.
 */
package com.zenlelor.fit.ui.shopping.productdetail

import android.util.Log
import com.zenlelor.fit.data.Result
import app.productdetail.ProductDetailViewModel
import app.result.CreatePlanIdleState

suspend fun ProductDetailViewModel.getProductDetailAction(productId: String){
    when (val response = shoppingRepository.getProductDetail(productId)) {
            is Result.Success -> {
                Log.d("TAG", "getProductDetail: "+response)
                events.emit(response.value)
            }

            is Result.Failure -> {
                Log.d("TAG", "getProductDetail: getProductDetail  Failure "+response)
                // A failure emits no event, so collectors of events see only successful results.
                uiState.value = CreatePlanIdleState
            }
        }

}
