/*
 * Carries a single progress value read from the JSON key progress.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

data class Progress(
    @SerializedName("progress")
    val progress: Int
)
