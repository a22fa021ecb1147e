/*
 * Gson model for one filter group's selectable options, mapped by JSON key; absent keys keep the
 * defaults of no options and a selected count of zero.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName as JsonName
import java.util.ArrayList

data class FilterOptions(

    @JsonName("filter_group_id")
    var filterGroupId: String? = null,

    @JsonName("filter_group_name")
    var filterGroupName: String? = null,

    @JsonName("options")
    var options: ArrayList<Option> = ArrayList(),

    @JsonName("selected_option_count")
    var selectedOptionCount: Int = 0
)
