/*
 * Holds the Gson-mapped reply to a plan request: status flags, the echoed user input, a free-text
 * reply, recommended lessons and timing metadata, all as nullable, mutable properties.
 */
package com.zenlelor.fit.data.askcoach

import com.google.gson.annotations.SerializedName as JsonKey

data class GeneratePlanResponse (
    @JsonKey("error")
    var error: Boolean? = null,
    @JsonKey("user_input")
    var userInput: String? = null,
    @JsonKey("invalid_user_input")
    var invalidUserInput: Boolean? = null,
    @JsonKey("chatgpt_response")
    var chatgptResponse: String? = null,
    @JsonKey("recommended_lessons")
    var recommendedLessons: RecommendedLessons? = RecommendedLessons(),
    @JsonKey("algorithm_version")
    var algorithmVersion: String? = null,
    @JsonKey("execution_time")
    var executionTime: Int? = null
)
