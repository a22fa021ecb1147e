/*
 * Wraps a DataResponse of any element type in a CreatePlanUiState subclass, which prints as
 * Success.
 */
package app.result

import com.zenlelor.fit.data.DataResponse

data class DataSuccess2(
    val response: DataResponse<*>
) : CreatePlanUiState() {
    override fun toString(): String = "Success(response=$response)"
}
