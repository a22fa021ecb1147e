package app.result

import com.zenlelor.fit.data.courses.SearchEducatorsResponse

/**
 * Equal events carry equal responses, since the generated equals compares only response.
 */
data class AllProsSuccess(val data: SearchEducatorsResponse): UiEvent() {
    /** The same value under the name the screens read. */
    val response: SearchEducatorsResponse get() = data
}
