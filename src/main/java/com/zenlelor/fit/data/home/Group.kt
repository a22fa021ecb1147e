package com.zenlelor.fit.data.home

import com.google.gson.annotations.SerializedName as b_2

/**
 * sort and createdAt are nullable; createdAt stays a raw string.
 */
data class Group(
    @b_2("created_at")
    val createdAt: String?,
    @b_2("id")
    val id: Int?,
    @b_2("name")
    val name: String?,
    @b_2("path")
    val path: String?,
    @b_2("sort")
    val sort: Int?
)
