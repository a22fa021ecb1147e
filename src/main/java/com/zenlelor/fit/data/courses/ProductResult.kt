/*
 * Holds one product record that Gson maps from JSON, with each property tied to its JSON key by
 * @SerializedName.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null. Price and regularPrice hold strings, not
 * numbers, and seoKeyword reads the snake_case key seo_keyword.
 */
data class ProductResult(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("brand")
    val brand: String? = null,
    @SerializedName("gtin")
    val gtin: String? = null,
    @SerializedName("model")
    val model: String? = null,
    @SerializedName("categories")
    val categories: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("imageURL")
    val imageURL: String? = null,
    @SerializedName("seo_keyword")
    val seoKeyword: String? = null,
    @SerializedName("objectID")
    val objectID: String? = null,
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("regularPrice")
    val regularPrice: String? = null
)
