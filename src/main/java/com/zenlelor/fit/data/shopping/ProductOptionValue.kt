/*
 * Gson model of one selectable value of a product option, with its image, price prefix and stock
 * quantity.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName

/**
 * Price maps to a Boolean, while the ids and quantity stay strings, so no numbers are parsed here.
 */
data class ProductOptionValue(
    @SerializedName("product_option_value_id")
    var productOptionValueId: String? = null,
    @SerializedName("option_value_id")
    var optionValueId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("price")
    var price: Boolean? = null,
    @SerializedName("price_prefix")
    var pricePrefix: String? = null,
    @SerializedName("quantity")
    var quantity: String? = null
)
