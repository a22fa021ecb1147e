package util

/** Search history of the search screen (saved under the "search_history" preference). */
object CourseSheetListener {
    /** Puts [query] first, drops repeats and keeps the five newest terms. */
    fun buildSearchHistory(query: String, history: List<String>): List<String> =
        (listOf(query) + history).distinct().take(5)
}
