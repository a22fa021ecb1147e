package com.zenlelor.fit.data.onboarding

import com.google.gson.annotations.SerializedName

/**
 * One answer of an onboarding question. An exclusive choice clears the others when picked.
 * isSelected is set on the device as the user picks; the server does not send it.
 */
data class Choices(
    @SerializedName("key")
    val key: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("exclusive")
    val exclusive: Boolean?,
    var isSelected: Boolean? = false,
)
