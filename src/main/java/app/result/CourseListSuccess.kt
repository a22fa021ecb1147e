/*
 * Wraps a CourseList in a UiEvent subclass.
 */
package app.result

import com.zenlelor.fit.data.courses.CourseList

data class CourseListSuccess(
    val response: CourseList
) : UiEvent() {
    /**
     * Prints Success rather than the class name.
     */
    override fun toString(): String = "Success(response=$response)"
}
