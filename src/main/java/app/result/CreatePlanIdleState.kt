package app.result

/** Nothing in progress: a loading indicator is dismissed. */
object CreatePlanIdleState : CreatePlanUiState() {
    override fun toString(): String = "Idle"
}

typealias Idle = CreatePlanIdleState
typealias IdleState = CreatePlanIdleState
typealias LoadingDismissed = CreatePlanIdleState
typealias VideoIdleState = CreatePlanIdleState
