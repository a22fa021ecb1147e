/*
 * Carries a DataResponse as CreatePlanUiState; toString prints it under Success, not DataSuccess.
 */
package app.result

import com.zenlelor.fit.data.DataResponse

data class DataSuccess(val response: DataResponse<*>) : CreatePlanUiState() {
    override fun toString(): String = "Success(response=$response)"
}
