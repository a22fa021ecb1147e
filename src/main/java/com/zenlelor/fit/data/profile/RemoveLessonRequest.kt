/*
 * Body sending a list of lesson ids under the singular "lesson_id" key.
 */
package com.zenlelor.fit.data.profile

import com.google.gson.annotations.SerializedName as JsonField

data class RemoveLessonRequest(
    @JsonField("lesson_id")
    val lessonId:  List<Int?>?
)
