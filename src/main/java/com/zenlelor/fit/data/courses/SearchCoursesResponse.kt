package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

/**
 * Holds one page of course search results: courses reads key result, count reads count_course, and
 * any field may be null.
 */
data class SearchCoursesResponse(
    @SerializedName("result")
    val courses: List<Course>?,
    @SerializedName("queryId")
    val queryId: String?,
    @SerializedName("page")
    val page: Int?,
    @SerializedName("count_course")
    val count: Int?
)
