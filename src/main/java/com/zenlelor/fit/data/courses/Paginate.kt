/*
 * Holds the current, data_count and total values Gson reads from a paged response.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

data class Paginate(
    @field:SerializedName("current")
    val current: Int,

    @field:SerializedName("data_count")
    val dataCount: Int?,

    @field:SerializedName("total")
    val total: Int
)
