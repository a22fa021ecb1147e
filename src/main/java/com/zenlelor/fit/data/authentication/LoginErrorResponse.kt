/*
 * Gson model of a login failure body, pairing status and message with per-field errors held in
 * LoginValidationError.
 */
package com.zenlelor.fit.data.authentication

import com.google.gson.annotations.SerializedName as JsonName

data class LoginErrorResponse(
    @JsonName("status")
    val status: Int?,
    @JsonName("message")
    val message: String?,
    @JsonName("errors")
    val errors: LoginValidationError?
)
