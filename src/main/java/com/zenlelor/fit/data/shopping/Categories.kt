/*
 * Gson model for one category entry: id, name and href, each null when absent from the JSON.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName

data class Categories(
    @SerializedName("category_id")
    var categoryId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("href")
    var href: String? = null
)
