/*
 * Carries a page title and a content link decoded by Gson.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

data class PageDetail(
    @field:SerializedName("title")
    val title: String?,

    @field:SerializedName("content_link")
    val contentLink: String?
)
