/*
 * Gson target for one tag group, with an id and title plus its list of TagContent entries.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as JsonKey

data class Tag(
    @field:JsonKey(value = "id")
    val id: String?,
    @field:JsonKey(value = "title")
    val title: String?,
    @field:JsonKey(value = "content")
    val content: List<TagContent>?
)
