package app.result

/** Asks the profile screen to load again; each instance differs, so a state flow always emits it. */
class ProfileRefreshEvent : CreatePlanUiState()
