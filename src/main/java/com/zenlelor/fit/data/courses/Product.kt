package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults allow building with no arguments; result then starts as an empty list.
 */
data class Product(
    @field:b_2("count_product")
    val countProduct: Int? = null,

    @field:b_2("queryId")
    val queryId: String? = null,

    @field:b_2("result")
    val result: ArrayList<ProductResult> = arrayListOf()
)
