package app.result

/** The onboarding answers were sent: the screen leaves onboarding. */
class OnboardingNavigateBack : CreatePlanUiState()
