package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as b_2

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and CREATOR from these three constructor properties.
 */
@Parcelize
data class Parent(
    @field:b_2("category")
    val category: String?,

    @field:b_2("id")
    val id: Int?,

    @field:b_2("slug")
    val slug: String?
) : Parcelable
