package com.zenlelor.fit.data.shopping

import serialization.JsonName
import java.util.ArrayList

/**
 * Holds the filter_options array; it is an empty list, never null, unless one is set.
 */
data class FilterResponse(

    @JsonName("filter_options")
    var filterOptions: ArrayList<FilterOptions> = ArrayList()
)
