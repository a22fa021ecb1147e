package com.zenlelor.fit.data.onboarding

import com.google.gson.annotations.SerializedName

/**
 * One answer of an onboarding question. An exclusive choice clears the others when picked.
 * isSelected is set on the device as the user picks; the server does not send it. Every field has a
 * default, so Gson builds it through the no-argument constructor and isSelected starts false.
 */
data class Choices(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("exclusive")
    val exclusive: Boolean? = null,
    var isSelected: Boolean? = false,
)
