/*
 * Carries a failure message as a UiEvent, using the generated toString.
 */
package app.result

data class GenerateReportFailed(val message: String): UiEvent()
