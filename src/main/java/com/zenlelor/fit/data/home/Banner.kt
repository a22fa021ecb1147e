/*
 * Gson model holding nullable Ecommerce entries under "banner", plus user_name.
 */
package com.zenlelor.fit.data.home

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("banner")
    val banner: List<Ecommerce?>?,
    @SerializedName("user_name")
    val userName: String?
)
