/*
 * Gson request body carrying a single email field, which is non-null in Kotlin.
 */
package com.zenlelor.fit.data.authentication

import com.google.gson.annotations.SerializedName as JsonName

data class ForgotPasswordRequest(
    @JsonName("email")
    val email: String,
)
