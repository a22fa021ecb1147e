/*
 * Gson model: a filter group id plus its Filter list, empty by default.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName

data class Aroma(
    @SerializedName("filter_group_id")
    var filterGroupId: String? = null,
    @SerializedName("filter")
    var filter: ArrayList<Filter> = arrayListOf()
)
