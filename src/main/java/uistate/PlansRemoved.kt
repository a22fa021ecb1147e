package uistate

import app.result.CreatePlanUiState

/** The plans with these ids were removed. */
data class PlansRemoved(val ids: List<Int>) : CreatePlanUiState()

/** A plan was created; body is the server's reply. */
typealias CreatePlanSuccess = app.result.CreatePlanSuccess3
