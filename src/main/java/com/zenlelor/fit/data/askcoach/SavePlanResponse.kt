/*
 * Gson-mapped reply to saving a plan; fields are mutable and stay null when the JSON lacks them.
 */
package com.zenlelor.fit.data.askcoach

import com.google.gson.annotations.SerializedName as JsonName

data class SavePlanResponse(
    @JsonName("plan_id")
    var planId: Int? = null,
    @JsonName("title")
    var title: String? = null,
    @JsonName("lesson_count")
    var lessonCount: Int? = null
)
