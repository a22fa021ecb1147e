/*
 * Gson request body for a token-based password reset; password and its confirmation default to
 * null and are sent as separate fields.
 */
package com.zenlelor.fit.data.authentication

import com.google.gson.annotations.SerializedName as JsonName

data class PasswordResetRequest(
    @JsonName("token")
    val token: String?,
    @JsonName("password")
    val password: String? = null,
    @JsonName("password_confirmation")
    val passwordConfirmation: String? = null
)
