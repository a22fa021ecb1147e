package app.result

/** The course was added to the favorites; groupList is what the favorite call returned. */
data class FavoriteSuccess(val courseId: Int, val groupList: Any?) : CreatePlanUiState()
