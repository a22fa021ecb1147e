/*
 * Carries an EducatorDetail as CreatePlanUiState; toString prints it under the name Success.
 */
package app.result

import com.zenlelor.fit.data.courses.EducatorDetail

data class EducatorDetailSuccess(val response: EducatorDetail) : CreatePlanUiState() {
    override fun toString(): String = "Success(response=$response)"
}
