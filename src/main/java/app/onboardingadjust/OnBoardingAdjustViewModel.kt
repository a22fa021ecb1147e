package app.onboardingadjust

import androidx.lifecycle.ViewModel

/** The onboarding-adjust screen's view model (DI index 13); no screen of the app asks for it yet. */
class OnBoardingAdjustViewModel : ViewModel()
