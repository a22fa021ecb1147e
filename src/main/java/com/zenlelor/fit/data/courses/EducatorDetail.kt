package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as b_2

/**
 * Courses, educator and live may each be null independently of the others.
 */
data class EducatorDetail(
    @b_2("courses")
    val courses: List<Course>?,
    @b_2("educator")
    val educator: Educator?,
    @b_2("live")
    val live: List<Live>?
)
