/*
 * Request body whose defaults send key "android", with property value written under the JSON key
 * "version".
 */
package com.zenlelor.fit.data.home

import com.google.gson.annotations.SerializedName

data class ForceUpdateRequest(
    @SerializedName("key")
    val key: String = "android",
    @SerializedName("version")
    val value: String = "1.8.7"
)
