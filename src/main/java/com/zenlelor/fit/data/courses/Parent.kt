/*
 * Category reference decoded by Gson; @Parcelize generates the parceling code, so instances can
 * travel in Intent or Bundle extras.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Parent(
    @field:SerializedName("category")
    val category: String?,

    @field:SerializedName("id")
    val id: Int?,

    @field:SerializedName("slug")
    val slug: String?
) : Parcelable
