package com.zenlelor.fit.data.profile

import com.google.gson.annotations.SerializedName
import com.zenlelor.fit.data.courses.Lesson

/**
 * A user's lesson plan. isSelected is set on the device when the plan is picked in a list.
 */
data class Plan(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("lesson_count")
    val lessonCount: Int?,
    @SerializedName("lessons")
    val lessons: List<Lesson>?,
    var isSelected: Boolean = false,
)
