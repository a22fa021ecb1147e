package com.zenlelor.fit.data.home

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields may be null, and the banner list may also hold null entries.
 */
data class Banner(
    @b_2("banner")
    val banner: List<Ecommerce?>?,
    @b_2("user_name")
    val userName: String?
)
