package com.zenlelor.fit.data.onboarding

import com.google.gson.annotations.SerializedName

/**
 * The answers sent at the end of onboarding: each question id maps to the keys of its selected
 * choices.
 */
data class PostOnboardingBody(
    @SerializedName("answers")
    val answers: Map<String, List<String>>,
)
