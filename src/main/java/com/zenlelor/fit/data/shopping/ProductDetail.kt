package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName

/**
 * The product detail reply wraps the product under "product".
 */
data class ProductDetail(
    @SerializedName("product")
    var product: Product? = null
)
