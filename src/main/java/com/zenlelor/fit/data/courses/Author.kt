/*
 * Describes an author read from JSON by Gson, with the Parcelable code generated by Parcelize so
 * an instance can be passed inside a Bundle or Intent.
 */
package com.zenlelor.fit.data.courses

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName
import kotlinx.parcelize.Parcelize

/**
 * All seven properties are nullable, so any key may be absent from the JSON.
 */
@Parcelize
data class Author(
        @field:JsonName("avatar")
        val avatar: String?,
        @field:JsonName("id")
        val id: Int?,
        @field:JsonName("name")
        val name: String?,
        @field:JsonName("firstname")
        val firstname: String?,
        @field:JsonName("lastname")
        val lastname: String?,
        @field:JsonName("slug")
        val slug: String?,
        @field:JsonName("title")
        val title: String?,
) : Parcelable
