/*
 * Carries a PageDetail as CreatePlanUiState; toString prints it under the name Success.
 */
package app.result

import com.zenlelor.fit.data.courses.PageDetail

data class PageDetailSuccess(val response: PageDetail) : CreatePlanUiState() {
    override fun toString(): String = "Success(response=$response)"
}
