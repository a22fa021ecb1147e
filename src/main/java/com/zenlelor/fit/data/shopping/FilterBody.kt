/*
 * Gson model pairing a path with integer filter ids, unlike Filter's string filterId.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName

data class FilterBody(
    @SerializedName("path")
    var path: String? = null,
    @SerializedName("filter_ids")
    var filterIds: List<Int>? = arrayListOf()
)
