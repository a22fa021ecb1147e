package com.zenlelor.fit.data.profile

import json.JsonField

/**
 * courseId defaults to null, so RemoveFavoriteRequest() builds a request without a course id.
 */
data class RemoveFavoriteRequest(
    @JsonField("course_id")
    val courseId: Int? = null,
)
