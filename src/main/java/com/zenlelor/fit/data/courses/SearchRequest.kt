/*
 * Request body that sends the search text under the JSON key search.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

data class SearchRequest(
    @SerializedName("search")
    val search: String
)
