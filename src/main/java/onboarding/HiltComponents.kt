package onboarding

/** The fragment component as HiltFragmentBase sees it when it injects itself. */
interface OnboardingComponent

/** The fragment component as HiltFragmentBase sees it when it injects itself. */
interface OnboardingIntroComponent
