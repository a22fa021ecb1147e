/*
 * Wraps a Lesson in a CreatePlanUiState subclass, which prints as Success.
 */
package app.result

import com.zenlelor.fit.data.courses.Lesson

data class LessonSuccess(
    val response: Lesson
) : CreatePlanUiState() {
    override fun toString(): String = "Success(response=$response)"
}
