/*
 * Wraps a CourseDetail in a UiEvent subclass.
 */
package app.result

import com.zenlelor.fit.data.courses.CourseDetail

data class CourseDetailSuccess(
    val response: CourseDetail
) : UiEvent() {
    /**
     * Prints Success rather than the class name.
     */
    override fun toString(): String = "Success(response=$response)"
}
