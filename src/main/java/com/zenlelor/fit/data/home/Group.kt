/*
 * Gson model of one named group, with every field nullable and the JSON key created_at mapped to
 * createdAt.
 */
package com.zenlelor.fit.data.home

import com.google.gson.annotations.SerializedName

data class Group(
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("path")
    val path: String?,
    @SerializedName("sort")
    val sort: Int?
)
