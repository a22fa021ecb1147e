package app.result

/**
 * The one base of the screen states and one-shot events. The screens read it under the other
 * names below, and a flow typed by one of them carries the states declared under another.
 */
abstract class CreatePlanUiState

typealias UiEvent = CreatePlanUiState
typealias FormError = CreatePlanUiState
typealias UiState = CreatePlanUiState
typealias ResultState = CreatePlanUiState
typealias CreatePlanUIState = CreatePlanUiState
typealias ViewState = CreatePlanUiState
typealias Event = CreatePlanUiState
typealias VideoUiState = CreatePlanUiState

/** The plan saved by the ask-coach screen. */
typealias CreatePlanSuccess = CreatePlanSuccess2

/** The onboarding questions, as the onboarding screen reads them. */
typealias OnboardingQuestionsLoaded = BodySuccess
