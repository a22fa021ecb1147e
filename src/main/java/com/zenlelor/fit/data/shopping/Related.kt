package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName

/**
 * A related product as listed under a product's "related" key.
 */
data class Related(
    @SerializedName("product_id")
    var productId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("special")
    var special: String? = null
)
