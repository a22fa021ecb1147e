package app.result

/**
 * A null response and an empty list are not equal under the generated equals.
 */
data class PopularSearch(val response: List<String>?): UiEvent()
