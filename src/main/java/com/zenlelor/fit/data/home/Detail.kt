package com.zenlelor.fit.data.home

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

@Keep
data class Detail(
    @b_2("category")
    val category: String?,
    @b_2("cover")
    val cover: String?,
    @b_2("id")
    val id: Int?,
    @b_2("level")
    val level: String?,
    @b_2("title")
    val title: String?,
    @b_2("url")
    val url: String?,
    @b_2("length")
    val length: String?
)
