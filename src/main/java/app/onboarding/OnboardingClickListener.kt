/*
 * Handles two click targets on the onboarding intro screen, chosen by kind. Kind 0 leaves
 * onboarding for the main screen through the fragment's navigator; any other kind moves into the
 * onboarding flow through the navigation graph.
 */
package app.onboarding

import android.view.View
import com.zenlelor.fit.R
import com.zenlelor.fit.ui.onboarding.OnboardingIntroFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import androidx.navigation.ActionOnlyNavDirections as NavActionDestination
import androidx.navigation.fragment.findNavController

class OnboardingClickListener(private val fragment: OnboardingIntroFragment, val kind: Int) :
    View.OnClickListener {

    /**
     * Each branch casts the clicked view first, so kind 0 must be set on a MaterialTextView and
     * other kinds on a MaterialButton, or the cast throws before navigating.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                v as MaterialTextView
                val context = fragment.requireContext()
                fragment.navigator.openMain(context)
            }

            else -> {
                v as MaterialButton
                val navController = fragment.findNavController()
                // The action carries no arguments, so the destination receives nothing from this
                // screen.
                navController.navigate(
                    NavActionDestination(
                        R.id.action_introFragment_to_onboardingFragment
                    )
                )
            }
        }
    }
}
