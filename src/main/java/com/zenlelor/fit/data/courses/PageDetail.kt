package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields may be null, so check contentLink before using it.
 */
data class PageDetail(
    @field:b_2("title")
    val title: String?,

    @field:b_2("content_link")
    val contentLink: String?
)
