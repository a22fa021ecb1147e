package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

/**
 * Holds one page of educator search results: pros reads key result as SearchedPro entries, and
 * count reads count_user.
 */
data class SearchEducatorsResponse(
    @SerializedName("result")
    val pros: List<SearchedPro>?,
    @SerializedName("queryId")
    val queryId: String?,
    @SerializedName("page")
    val page: Int?,
    @SerializedName("count_user")
    val count: Int?
)
