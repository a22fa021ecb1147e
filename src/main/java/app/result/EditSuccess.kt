/*
 * Carries a nullable DataResponse as a UiEvent, with the generated toString.
 */
package app.result

import com.zenlelor.fit.data.DataResponse

data class EditSuccess(val response: DataResponse<*>?) : UiEvent()
