/*
 * Holds the sign-up details that Gson turns into a JSON request body, writing each property under
 * the key given by its JsonName annotation.
 */
package com.zenlelor.fit.data.authentication

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Only telephone, agreement and newsletter are nullable, so they are the only fields that may be
 * left empty.
 */
data class RegisterRequest(
        @field:JsonName("email")
        val email: String,
        @field:JsonName("firstname")
        val firstname: String,
        @field:JsonName("lastname")
        val lastname: String,
        @field:JsonName("password")
        val password: String,
        @field:JsonName("telephone")
        val telephone: String?,
        @field:JsonName("agreement")
        val agreement: Boolean?,
        @field:JsonName("newsletter")
        val newsletter: Boolean?,
)
