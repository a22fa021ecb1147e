package com.zenlelor.fit.data.profile

import json.JsonField

/**
 * The list is sent under the "plan_id" key, whatever the property is named.
 */
data class RemovePlanRequest(
    @JsonField("plan_id")
    val lessonId: List<Int?>
)
