package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as b_2

/**
 * course and lesson are non-null, unlike the nullable id and both timestamps.
 */
data class Log(
    @field:b_2("id")
    val id: Int?,

    @field:b_2("started_at")
    val startedAt: String?,

    @field:b_2("completed_at")
    val completedAt: String?,

    @field:b_2("course")
    val course: Course,

    @field:b_2("lesson")
    val lesson: Lesson
)
