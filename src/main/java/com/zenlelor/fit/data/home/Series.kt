/*
 * Gson model combining a nullable list of Course objects with a nullable Paginate, both from the
 * courses package.
 */
package com.zenlelor.fit.data.home

import com.google.gson.annotations.SerializedName
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.Paginate

data class Series(
    @SerializedName("courses")
    val courses: List<Course>?,
    @SerializedName("paginate")
    val paginate: Paginate?
)
