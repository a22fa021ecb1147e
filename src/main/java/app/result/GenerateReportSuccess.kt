/*
 * Carries a GeneratePlanResponse as a UiEvent body, using the generated toString.
 */
package app.result

import com.zenlelor.fit.data.askcoach.GeneratePlanResponse

data class GenerateReportSuccess(val body: GeneratePlanResponse): UiEvent()
