/*
 * Holds one live entry decoded by Gson, mapping snake_case JSON keys such as room_code onto
 * camelCase properties through field-level SerializedName.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so an absent key yields null; the is_* flags arrive as nullable
 * integers rather than booleans, so callers compare numbers.
 */
data class Live(
    @field:SerializedName("room_code")
    val roomCode: String?,

    @field:SerializedName("title")
    val title: String?,

    @field:SerializedName("description")
    val description: String?,

    @field:SerializedName("is_active")
    val isActive: Int?,

    @field:SerializedName("is_test_active")
    val isTestActive: Int?,

    @field:SerializedName("is_test_in")
    val isTestIn: Int?,

    @field:SerializedName("is_paid")
    val isPaid: Int?,

    @field:SerializedName("is_paid_in")
    val isPaidIn: Int?,

    @field:SerializedName("author")
    val author: Author?,

    @field:SerializedName("cover")
    val cover: String?,

    @field:SerializedName("user_room_code")
    val userRoomCode: String?,

    @field:SerializedName("coupon_code")
    val couponCode: String?
)
