/*
 * Holds paging counts parsed by Gson; each field stays null when its key is absent.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName as JsonName

data class Pagination(
    @JsonName("total")
    var total: Int? = null,
    @JsonName("page")
    var page: Int? = null,
    @JsonName("limit")
    var limit: Int? = null,
    @JsonName("pages")
    var pages: Int? = null
)
