/*
 * Gson request body sending a plan type and the user's input text.
 */
package com.zenlelor.fit.data.askcoach

import com.google.gson.annotations.SerializedName as JsonKey

data class GeneratePlanBody(
    @JsonKey("type")
    val type:String? = "",
    @JsonKey("user_input")
    val userInput:String? = null
)
