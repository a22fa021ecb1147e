/*
 * Wraps a Chapter in a UiEvent subclass.
 */
package app.result

import com.zenlelor.fit.data.courses.Chapter

data class ChapterSuccess(
    val response: Chapter
) : UiEvent() {
    /**
     * Prints Success rather than the class name.
     */
    override fun toString(): String = "Success(response=$response)"
}
