/*
 * Top-level Gson model wrapping the filter_options array; an absent array leaves an empty list.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName as JsonName
import java.util.ArrayList

data class FilterResponse(

    @JsonName("filter_options")
    var filterOptions: ArrayList<FilterOptions> = ArrayList()
)
