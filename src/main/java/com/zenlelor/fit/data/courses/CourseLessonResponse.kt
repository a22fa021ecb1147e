package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as b_2
import com.zenlelor.fit.data.home.Featured

/**
 * All three fields are nullable, so callers must handle each one missing.
 */
data class CourseLessonResponse(
    @b_2("course")
    val courses: Featured?,
    @b_2("banner")
    val banner: List<Featured>?,
    @b_2("live")
    val live: List<Live>?
)
