/*
 * Gson model holding an educator with its course and live lists, each nullable.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

data class EducatorDetail(
    @SerializedName("courses")
    val courses: List<Course>?,
    @SerializedName("educator")
    val educator: Educator?,
    @SerializedName("live")
    val live: List<Live>?
)
