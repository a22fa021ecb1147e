/*
 * Holds the two boolean recording flags nested inside a LiveStream.
 */
package com.zenlelor.fit.data.event

import com.google.gson.annotations.SerializedName

data class Recording(
    @SerializedName("hls_vod")
    val hlsVod: Boolean,
    @SerializedName("single_file_per_layer")
    val singleFilePerLayer: Boolean
)
