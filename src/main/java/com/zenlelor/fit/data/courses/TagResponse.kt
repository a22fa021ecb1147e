/*
 * Gson target that bundles three tag lists, for types, body areas and goals, and any of the lists
 * may be null.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as JsonKey

data class TagResponse(
    @field:JsonKey(value = "types")
    val types: List<Tag>?,
    @field:JsonKey(value = "body_area")
    val bodyArea: List<Tag>?,
    @field:JsonKey(value = "goals")
    val goals: List<Tag>?
)
