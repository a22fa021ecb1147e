package com.zenlelor.fit.data.courses

import D7.b_2

/**
 * The course is declared non-null, but userCourse may be absent, so callers must handle null.
 */
data class CourseDetail(
    @b_2("course")
    val course: Course,
    @b_2("user_course")
    val userCourse: UserCourse?
)
