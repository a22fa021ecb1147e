/*
 * Wraps one CourseDetail, held as groupList, in a UiEvent subclass.
 */
package app.result

import com.zenlelor.fit.data.courses.CourseDetail

data class AllSeriesSuccess(
    val groupList: CourseDetail
) : UiEvent()
