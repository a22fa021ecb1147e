package result

import app.result.CreatePlanUiState

/** The app.result states under the names this package gives them. */
typealias UiEvent = CreatePlanUiState
typealias ProviderUiState = CreatePlanUiState
typealias PlanDialogState = app.result.CreatePlanSuccess3
typealias Loading = app.result.CreatePlanLoadingState
typealias Idle = app.result.CreatePlanIdleState
