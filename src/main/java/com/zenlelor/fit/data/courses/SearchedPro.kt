/*
 * Holds one person entry from a search result, which Gson fills from the JSON key named in each
 * JsonKey annotation; every field is nullable, so a key missing from the JSON leaves that field
 * null.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as JsonKey

data class SearchedPro(
    @field:JsonKey(value = "email")
    val email: String?,
    @field:JsonKey(value = "firstname")
    val firstname: String?,
    @field:JsonKey(value = "id")
    val id: Int?,
    @field:JsonKey(value = "is_list")
    val isList: Int?,
    @field:JsonKey(value = "lastname")
    val lastname: String?,
    @field:JsonKey(value = "objectID")
    val objectID: String?,
    @field:JsonKey(value = "position")
    val position: Int?,
    @field:JsonKey(value = "status")
    val status: Int?,
    @field:JsonKey(value = "title")
    val title: String?,
    @field:JsonKey(value = "avatar")
    val avatar: String?
)
