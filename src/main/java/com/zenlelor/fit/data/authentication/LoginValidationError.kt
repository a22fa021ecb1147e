/*
 * Per-field login validation messages, each a nullable list under the email or password JSON key.
 */
package com.zenlelor.fit.data.authentication

import com.google.gson.annotations.SerializedName as JsonName

data class LoginValidationError(
    @JsonName("email")
    val email: List<String>?,
    @JsonName("password")
    val password: List<String>?
)
