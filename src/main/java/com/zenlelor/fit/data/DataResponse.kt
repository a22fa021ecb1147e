/*
 * Gson envelope: payload read from JSON "data", with status and message.
 */
package com.zenlelor.fit.data

import com.google.gson.annotations.SerializedName as JsonKey

data class DataResponse <T>(
    @JsonKey("data") val result: T?,
    @JsonKey("status") val status: Int?,
    @JsonKey("message") val message: String?,
)
