/*
 * Gson model with one Featured item under "course", despite the plural name, plus optional banner
 * and live lists.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName
import com.zenlelor.fit.data.home.Featured

data class CourseLessonResponse(
    @SerializedName("course")
    val courses: Featured?,
    @SerializedName("banner")
    val banner: List<Featured>?,
    @SerializedName("live")
    val live: List<Live>?
)
