package app.onboarding

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface OnboardingFragmentInjector : onboarding.OnboardingComponent

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface OnboardingStepInjector : onboarding.OnboardingIntroComponent

/** Generated injector of a Hilt activity (implemented by app.di.AppComponent). */
interface OnboardingActivityInjector
