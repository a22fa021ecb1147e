/*
 * Reads a single token string from a JSON response through Gson.
 */
package com.zenlelor.fit.data.authentication

import com.google.gson.annotations.SerializedName as JsonName

data class StartResponse(
        @field:JsonName("token")
        val token: String,
)
