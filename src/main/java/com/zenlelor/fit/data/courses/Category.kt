/*
 * Describes a course category read from JSON by Gson and made Parcelable by Parcelize, with a
 * nested parent entry.
 */
package com.zenlelor.fit.data.courses

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName
import kotlinx.parcelize.Parcelize

/**
 * Keep stops R8 from removing or renaming the class; Parcelize only accepts parent if Parent is
 * itself parcelable.
 */
@Keep
@Parcelize
data class Category(
        @field:JsonName("category")
        val category: String?,
        @field:JsonName("cover")
        val cover: String?,
        @field:JsonName("id")
        val id: Int?,
        @field:JsonName("slug")
        val slug: String?,
        @field:JsonName("parent")
        val parent: Parent?,
) : Parcelable
