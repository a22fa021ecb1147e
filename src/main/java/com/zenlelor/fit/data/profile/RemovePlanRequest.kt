package com.zenlelor.fit.data.profile

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The plan ids are sent under the "plan_id" key.
 */
data class RemovePlanRequest(
    @JsonField("plan_id")
    val ids: List<Int?>?
)
