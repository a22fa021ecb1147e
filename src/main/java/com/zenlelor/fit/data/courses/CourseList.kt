/*
 * Gson model for one page of courses with its pagination info.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

data class CourseList(
    @SerializedName("courses")
    val courses: List<Course>,
    @SerializedName("paginate")
    val paginate: Paginate
)
