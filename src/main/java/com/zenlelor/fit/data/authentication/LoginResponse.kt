/*
 * Gson model of a login reply; fields are declared non-null, but Gson does not enforce Kotlin
 * nullability.
 */
package com.zenlelor.fit.data.authentication

import com.google.gson.annotations.SerializedName as JsonName

data class LoginResponse(
    @JsonName("email")
    val email: String,
    @JsonName("token")
    val token: String,
    @JsonName("hasOnboarding")
    val hasOnboarding: Boolean
)
