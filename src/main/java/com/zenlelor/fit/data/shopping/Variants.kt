package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName

/**
 * Another variant of a product (colour and the like), shown as a thumbnail that opens it.
 */
data class Variants(
    @SerializedName("product_id")
    var productId: String? = null,
    @SerializedName("image")
    var image: String? = null
)
