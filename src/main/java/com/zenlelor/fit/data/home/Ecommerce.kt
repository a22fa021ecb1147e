package com.zenlelor.fit.data.home

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so an entry can lack an image or a link.
 */
data class Ecommerce(
    @b_2("image")
    val image: String?,
    @b_2("title")
    val title: String?,
    @b_2("link")
    val link: String?,
    @b_2("category")
    val category: String?
)
