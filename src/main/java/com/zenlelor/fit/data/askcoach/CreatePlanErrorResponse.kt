/*
 * Gson model of a plan error body: status code and message.
 */
package com.zenlelor.fit.data.askcoach

import com.google.gson.annotations.SerializedName as JsonKey

data class CreatePlanErrorResponse(
    @JsonKey("status")
    val status:Int?,
    @JsonKey("message")
    val message:String?
)
