/*
 * Holds a coupon code and its description, as parsed by Gson.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

data class Coupon(
    @SerializedName("coupon")
    val coupon: String?,
    @SerializedName("description")
    val description: String?
)
