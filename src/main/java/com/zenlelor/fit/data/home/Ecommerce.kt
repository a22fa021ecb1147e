/*
 * Gson model for one linked entry, with four nullable strings whose JSON keys match the property
 * names.
 */
package com.zenlelor.fit.data.home

import com.google.gson.annotations.SerializedName

data class Ecommerce(
    @SerializedName("image")
    val image: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("category")
    val category: String?
)
