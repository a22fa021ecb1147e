/*
 * Gson model for a category whose subcategories are ShoppingMenu items, defaulting to an empty
 * list.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("subcategories")
    var subcategories: List<ShoppingMenu> = arrayListOf()
)
