package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as b_2

/**
 * Flags like isActive and isPaid are nullable Ints, not Booleans, so callers must decide which
 * values count as set.
 */
data class Live(
    @field:b_2("room_code")
    val roomCode: String?,

    @field:b_2("title")
    val title: String?,

    @field:b_2("description")
    val description: String?,

    @field:b_2("is_active")
    val isActive: Int?,

    @field:b_2("is_test_active")
    val isTestActive: Int?,

    @field:b_2("is_test_in")
    val isTestIn: Int?,

    @field:b_2("is_paid")
    val isPaid: Int?,

    @field:b_2("is_paid_in")
    val isPaidIn: Int?,

    @field:b_2("author")
    val author: Author?,

    @field:b_2("cover")
    val cover: String?,

    @field:b_2("user_room_code")
    val userRoomCode: String?,

    @field:b_2("coupon_code")
    val couponCode: String?
)
