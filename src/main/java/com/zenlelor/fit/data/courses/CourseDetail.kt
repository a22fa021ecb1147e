/*
 * Gson model pairing a course with its nullable user_course record.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

data class CourseDetail(
    @SerializedName("course")
    val course: Course,
    @SerializedName("user_course")
    val userCourse: UserCourse?
)
