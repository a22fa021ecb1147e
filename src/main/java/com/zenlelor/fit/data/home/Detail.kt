/*
 * Gson model for one item's details, with each field nullable so that absent JSON keys read as
 * null.
 */
package com.zenlelor.fit.data.home

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class Detail(
    @SerializedName("category")
    val category: String?,
    @SerializedName("cover")
    val cover: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("level")
    val level: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("length")
    val length: String?
)
