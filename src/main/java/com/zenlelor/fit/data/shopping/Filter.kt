/*
 * Gson model for one selectable filter option; checked is a nullable Boolean, so null differs from
 * false.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName

data class Filter(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("filter_id")
    var filterId: String? = null,
    @SerializedName("checked")
    var checked: Boolean? = null,
)
