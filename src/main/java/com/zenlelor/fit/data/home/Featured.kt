package com.zenlelor.fit.data.home

import com.google.gson.annotations.SerializedName as b_2

/**
 * detail may be null even when type is set, so check both.
 */
data class Featured(
    @b_2("detail")
    val detail: Detail?,
    @b_2("type")
    val type: String?
)
