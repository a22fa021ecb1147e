/*
 * Wraps a DataResponse of any type argument as a UiEvent body.
 */
package app.result

import com.zenlelor.fit.data.DataResponse

data class AddPlanSuccess(val body: DataResponse<*>): UiEvent()
