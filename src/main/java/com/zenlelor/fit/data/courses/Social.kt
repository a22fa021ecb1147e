/*
 * Gson target for a social-links JSON object; each link stays null when its key is absent.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as JsonKey

data class Social(
    @field:JsonKey(value = "instagram")
    val instagram: String?,
    @field:JsonKey(value = "tiktok")
    val tiktok: String?,
    @field:JsonKey(value = "twitter")
    val twitter: String?
)
