package app.result

/** Sending the onboarding answers failed. */
class OnboardingError : CreatePlanUiState()
