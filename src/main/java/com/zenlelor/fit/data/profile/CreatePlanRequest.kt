package com.zenlelor.fit.data.profile

import com.google.gson.annotations.SerializedName

/**
 * Body of a new plan: its name and, optionally, the ids of its first lessons.
 */
data class CreatePlanRequest(
    @SerializedName("name")
    val name: String?,
    @SerializedName("lessons")
    val lessons: List<Int>?,
)
