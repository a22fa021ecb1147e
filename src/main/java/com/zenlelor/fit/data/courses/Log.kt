/*
 * Pairs a course and lesson with start and completion timestamps, kept as unparsed strings, in one
 * Gson-decoded log record.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

data class Log(
    @field:SerializedName("id")
    val id: Int?,

    @field:SerializedName("started_at")
    val startedAt: String?,

    @field:SerializedName("completed_at")
    val completedAt: String?,

    @field:SerializedName("course")
    val course: Course,

    @field:SerializedName("lesson")
    val lesson: Lesson
)
