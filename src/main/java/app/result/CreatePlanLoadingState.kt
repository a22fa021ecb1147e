package app.result

/** A request is in progress: a loading indicator is shown. */
object CreatePlanLoadingState : CreatePlanUiState() {
    override fun toString(): String = "Loading"
}

typealias Loading = CreatePlanLoadingState
