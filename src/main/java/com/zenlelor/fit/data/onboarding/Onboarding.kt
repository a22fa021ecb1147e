package com.zenlelor.fit.data.onboarding

import com.google.gson.annotations.SerializedName

/**
 * One onboarding question with the choices offered for it.
 */
data class Onboarding(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("question")
    val question: String?,
    @SerializedName("choices")
    val choices: ArrayList<Choices>,
)
