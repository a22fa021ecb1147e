package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are declared non-null, so a response missing either one does not fit this type.
 */
data class CourseList(
    @b_2("courses")
    val courses: List<Course>,
    @b_2("paginate")
    val paginate: Paginate
)
