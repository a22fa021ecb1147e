package app.result

import com.zenlelor.fit.data.courses.SearchCoursesResponse

/**
 * The generated equals and hashCode depend only on response.
 */
data class AllCoursesSuccess(val data: SearchCoursesResponse): UiEvent() {
    /** The same value under the name the screens read. */
    val response: SearchCoursesResponse get() = data
}
