/*
 * Maps a JSON object of per-field validation messages, where each key holds a list of message
 * strings.
 */
package com.zenlelor.fit.data.authentication

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every list is nullable, so a field missing from the response stays null rather than empty;
 * newsletter has no entry here.
 */
data class RegisterValidationError(
        @field:JsonName("email")
        val email: List<String>?,
        @field:JsonName("firstname")
        val firstname: List<String>?,
        @field:JsonName("lastname")
        val lastname: List<String>?,
        @field:JsonName("password")
        val password: List<String>?,
        @field:JsonName("telephone")
        val telephone: List<String>?,
        @field:JsonName("agreement")
        val agreement: List<String>?,
)
