package com.zenlelor.fit.data.askcoach

import json.JsonKey

data class CreatePlanErrorResponse(
    @JsonKey("status")
    val status:Int?,
    @JsonKey("message")
    val message:String?
)
