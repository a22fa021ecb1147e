package app.result

import com.zenlelor.fit.data.courses.SearchResponse

/**
 * toString prints Success, so the SearchSuccess name does not appear in output.
 */
data class SearchSuccess(val data: SearchResponse): UiEvent() {
    /** The same value under the name the screens read. */
    val response: SearchResponse get() = data

    override fun toString(): String = "Success(response=$response)"
}
