/*
 * Gson login request body; email must be passed to the constructor, while password defaults to
 * null.
 */
package com.zenlelor.fit.data.authentication

import com.google.gson.annotations.SerializedName as JsonName

data class LoginRequest(
    @JsonName("email")
    val email: String?,
    @JsonName("password")
    val password: String? = null
)
