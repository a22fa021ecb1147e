package app.result

/**
 * A null response and an empty list are not equal under the generated equals.
 */
data class PopularSearch(val data: List<String>?): UiEvent() {
    /** The same value under the name the screens read. */
    val response: List<String>? get() = data
}
