/*
 * Gson target that bundles the user, their lessons and a live entry; a key absent from the JSON
 * leaves its field null.
 */
package com.zenlelor.fit.data.profile

import com.zenlelor.fit.data.courses.Lesson
import com.zenlelor.fit.data.courses.Live
import com.google.gson.annotations.SerializedName as JsonField

data class ProfileResponse(

    @JsonField("user")
    val user: Profile?,
    @JsonField("lessons")
    val lessons: List<Lesson>?,
    @JsonField("live")
    val live: Live?
)
