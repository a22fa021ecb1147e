/*
 * One selectable filter option read from JSON; checked stays null rather than false when the key
 * is absent.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName as JsonName

data class Option(

    @JsonName("name")
    var name: String? = null,

    @JsonName("filter_id")
    var filterId: String? = null,

    @JsonName("checked")
    var checked: Boolean? = null
)
