package app.result

/**
 * Entries are Any? and may be null. The generated toString keeps CheckLevelSuccess.
 */
data class CheckLevelSuccess(val body: List<Any?>): UiEvent()
