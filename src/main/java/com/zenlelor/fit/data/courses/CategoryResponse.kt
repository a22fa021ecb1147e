/*
 * Holds a named category and its courses, as parsed by Gson.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

data class CategoryResponse(
    @SerializedName("name")
    val name: String?,
    @SerializedName("courses")
    val courses: List<Course>?
)
