package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as b_2

/**
 * The course is declared non-null, but userCourse may be absent, so callers must handle null.
 */
data class CourseDetail(
    @b_2("course")
    val course: Course,
    @b_2("user_course")
    val userCourse: UserCourse?
)
