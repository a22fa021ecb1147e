package com.zenlelor.fit.data.courses

import json.JsonKey

/**
 * Each handle is nullable, so any of the three may be absent.
 */
data class Social(
    @field:JsonKey(value = "instagram")
    val instagram: String?,
    @field:JsonKey(value = "tiktok")
    val tiktok: String?,
    @field:JsonKey(value = "twitter")
    val twitter: String?
)
