/*
 * Gson model for one filter group, mapping the JSON keys filter_group_name, filter_group_id and
 * filter; an absent filter array leaves an empty list.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName as JsonName
import java.util.ArrayList

data class FilterItem(

    @JsonName("filter_group_name")
    var filterGroupName: String? = null,

    @JsonName("filter_group_id")
    var filterGroupId: String? = null,

    @JsonName("filter")
    var filter: ArrayList<Filter> = ArrayList()

)
