package app.result

import com.zenlelor.fit.data.courses.SearchCoursesResponse

/**
 * The generated equals and hashCode depend only on response.
 */
data class AllCoursesSuccess(val response: SearchCoursesResponse): UiEvent()
