package com.zenlelor.fit.data.shopping

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One store category of the categories list; children holds its sub-categories, empty for a leaf.
 */
@Parcelize
data class ShoppingMenu(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("children")
    var children: List<ShoppingMenu> = emptyList()
) : Parcelable
