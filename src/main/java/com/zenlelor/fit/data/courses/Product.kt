/*
 * Gson-decoded product count, query id and results; all-default properties yield a no-arg
 * constructor, so a missing result key leaves an empty list.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

data class Product(
    @field:SerializedName("count_product")
    val countProduct: Int? = null,

    @field:SerializedName("queryId")
    val queryId: String? = null,

    @field:SerializedName("result")
    val result: ArrayList<ProductResult> = arrayListOf()
)
