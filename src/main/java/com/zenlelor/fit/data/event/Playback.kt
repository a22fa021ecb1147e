/*
 * Holds the single url key of a stream's playback object.
 */
package com.zenlelor.fit.data.event

import com.google.gson.annotations.SerializedName

data class Playback(
    @SerializedName("url")
    val url: String
)
