package state

/** The app.result states under the name this package gives them. */
typealias CreatePlanEvent = app.result.CreatePlanUiState
