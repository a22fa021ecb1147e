package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as b_2

data class Level(
    @field:b_2("id")
    val id: String?,

    @field:b_2("courses")
    val courses: Boolean?,

    @field:b_2("series")
    val series: Boolean?,

) {
    // Matches the known level ids; no branch acts on them.
    fun level() {
        // A null id, or any other string, falls through without effect, since when has no else.
        when (id) {
            "behinner" -> {

            }
            "intermediate" -> {

            }
            "advanced" -> {

            }
        }
    }

}
