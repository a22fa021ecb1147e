package com.zenlelor.fit.data.profile

import com.google.gson.annotations.SerializedName

/**
 * Body that adds one course to a plan.
 */
data class AddCourseRequest(
    @SerializedName("course_id")
    val courseId: Int?,
)
