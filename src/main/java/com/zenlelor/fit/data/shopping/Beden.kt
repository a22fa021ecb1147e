/*
 * Gson model with the same shape as Aroma: a filter group id and a Filter list.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName

data class Beden(
    @SerializedName("filter_group_id")
    var filterGroupId: String? = null,
    @SerializedName("filter")
    var filter: ArrayList<Filter> = arrayListOf()
)
