/*
 * Gson model pairing a filter_group_id with its filter list; the list stays empty when the key is
 * absent.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName as JsonName
import java.util.ArrayList

data class Gender(

    @JsonName("filter_group_id")
    var filterGroupId: String? = null,

    @JsonName("filter")
    var filter: ArrayList<Filter> = ArrayList()
)
