/*
 * Gson model of one product in a listing, the element type of ProductListResponse.products, with
 * display, price, shipping and rating fields.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName

/**
 * Price, special, tax and minimum stay raw strings, and only rating and isShippingFree are typed;
 * any key missing from the JSON leaves its field null.
 */
data class Products (
    @SerializedName("product_id") var productId: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("price") var price: String? = null,
    @SerializedName("special") var special: String? = null,
    @SerializedName("is_shipping_free") var isShippingFree: Boolean? = null,
    @SerializedName("fast_shipping") var fastShipping: String? = null,
    @SerializedName("tax") var tax: String? = null,
    @SerializedName("minimum") var minimum: String? = null,
    @SerializedName("rating") var rating: Int? = null,
    @SerializedName("categoryName") var categoryName: String? = null,
    @SerializedName("url") var url: String? = null
)
