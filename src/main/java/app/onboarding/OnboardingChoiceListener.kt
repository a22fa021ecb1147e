package app.onboarding

import com.zenlelor.fit.ui.onboarding.OnboardingFragment
import com.zenlelor.fit.ui.onboarding.OnboardingFragment.Companion.updateContinueButton

/**
 * Called with the position of a clicked onboarding choice, after the choice was toggled: the
 * continue button follows the selection. kind 0 serves the first question list, 1 the later ones.
 */
class OnboardingChoiceListener(private val fragment: OnboardingFragment, val kind: Int) : (Any) -> Unit {
    override fun invoke(position: Any) {
        fragment.updateContinueButton()
    }
}
