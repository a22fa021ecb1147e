package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

data class Level(
    @field:SerializedName("id")
    val id: String?,

    @field:SerializedName("courses")
    val courses: Boolean?,

    @field:SerializedName("series")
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
