/*
 * Gson model of an educator profile: names, avatar, title, slug, description, social links and
 * coupons. Every property is nullable, so callers must handle absent values.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

data class Educator(
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("firstname")
    val firstname: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("lastname")
    val lastname: String?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("social")
    val social: Social?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("coupons")
    val coupons: List<Coupon>?
)
