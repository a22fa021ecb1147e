/*
 * Links one user-course id to its Course and the related Log entries, all filled by Gson.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as JsonKey

data class UserCourse(
    @field:JsonKey(value = "id")
    val id: Int?,
    @field:JsonKey(value = "course")
    val course: Course,
    @field:JsonKey(value = "logs")
    val logs: List<Log>?
)
