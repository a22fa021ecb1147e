/*
 * Gson model of a registration failure body: status, message and per-field errors held in
 * RegisterValidationError.
 */
package com.zenlelor.fit.data.authentication

import com.google.gson.annotations.SerializedName as JsonName

 data class RegisterErrorResponse(
    @JsonName("status")
    val status: Int?,
    @JsonName("message")
    val message: String?,
    @JsonName("errors")
    val errors: RegisterValidationError?
)
