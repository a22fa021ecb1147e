package com.zenlelor.fit.data.authentication

import serialization.JsonName

/**
 * No defaults: all three must be passed explicitly, though each may be null.
 */
data class LoginErrorResponse(
    @JsonName("status")
    val status: Int?,
    @JsonName("message")
    val message: String?,
    @JsonName("errors")
    val errors: LoginValidationError?
)
