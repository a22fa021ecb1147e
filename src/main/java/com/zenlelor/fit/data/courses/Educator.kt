package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so display code must handle missing names, avatar, social links and
 * coupons.
 */
data class Educator(
    @b_2("avatar")
    val avatar: String?,
    @b_2("firstname")
    val firstname: String?,
    @b_2("id")
    val id: Int?,
    @b_2("lastname")
    val lastname: String?,
    @b_2("slug")
    val slug: String?,
    @b_2("title")
    val title: String?,
    @b_2("social")
    val social: Social?,
    @b_2("description")
    val description: String?,
    @b_2("coupons")
    val coupons: List<Coupon>?
)
