package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as b_2

/**
 * current and total are non-null Ints; only dataCount may be absent.
 */
data class Paginate(
    @field:b_2("current")
    val current: Int,

    @field:b_2("data_count")
    val dataCount: Int?,

    @field:b_2("total")
    val total: Int
)
