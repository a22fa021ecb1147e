/*
 * Gson model pairing a nullable Detail with a nullable type string.
 */
package com.zenlelor.fit.data.home

import com.google.gson.annotations.SerializedName

data class Featured(
    @SerializedName("detail")
    val detail: Detail?,
    @SerializedName("type")
    val type: String?
)
