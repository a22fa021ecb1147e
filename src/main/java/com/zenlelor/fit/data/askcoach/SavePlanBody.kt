/*
 * Gson request body for saving a plan from lesson ids; every field defaults to null, and Gson
 * omits null fields unless serializeNulls is enabled.
 */
package com.zenlelor.fit.data.askcoach

import com.google.gson.annotations.SerializedName as JsonName

data class SavePlanBody(
    @JsonName("lesson_ids")
    val lessonIds: List<Int>? = null,
    @JsonName("plan_title")
    val planTitle: String? = null,
    @JsonName("description")
    val description: String? = null
)
