package com.zenlelor.fit.data.home

import com.google.gson.annotations.SerializedName as b_2
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.Paginate

/**
 * courses may be null rather than empty, and paginate may be absent.
 */
data class Series(
    @b_2("courses")
    val courses: List<Course>?,
    @b_2("paginate")
    val paginate: Paginate?
)
