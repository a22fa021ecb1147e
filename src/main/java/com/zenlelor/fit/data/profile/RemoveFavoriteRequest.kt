/*
 * Body carrying a single course id, serialized under the "course_id" key.
 */
package com.zenlelor.fit.data.profile

import com.google.gson.annotations.SerializedName as JsonField

data class RemoveFavoriteRequest(
    @JsonField("course_id")
    val courseId: Int? = null,
)
