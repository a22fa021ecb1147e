package app.result

import com.zenlelor.fit.data.courses.SearchResponse

/**
 * toString prints Success, so the SearchSuccess name does not appear in output.
 */
data class SearchSuccess(val response: SearchResponse): UiEvent() {
    override fun toString(): String = "Success(response=$response)"
}
