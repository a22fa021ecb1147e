package com.zenlelor.fit.data.home

import com.google.gson.annotations.SerializedName as b_2

/**
 * Property value is sent under the key "version"; the defaults are "android" and "1.8.7".
 */
data class ForceUpdateRequest(
    @b_2("key")
    val key: String = "android",
    @b_2("version")
    val value: String = "1.8.7"
)
