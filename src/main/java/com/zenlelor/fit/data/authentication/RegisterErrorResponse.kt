package com.zenlelor.fit.data.authentication

import serialization.JsonName

 /**
  * Same shape as LoginErrorResponse, but errors holds a RegisterValidationError instead.
  */
 data class RegisterErrorResponse(
    @JsonName("status")
    val status: Int?,
    @JsonName("message")
    val message: String?,
    @JsonName("errors")
    val errors: RegisterValidationError?
)
