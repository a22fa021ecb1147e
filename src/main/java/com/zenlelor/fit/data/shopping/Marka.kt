/*
 * Gson model with the same two fields as Gender: a group id and a filter list, which defaults to
 * empty.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName as JsonName
import java.util.ArrayList

data class Marka(

    @JsonName("filter_group_id")
    var filterGroupId: String? = null,

    @JsonName("filter")
    var filter: ArrayList<Filter> = ArrayList()
)
