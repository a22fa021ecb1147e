/*
 * Reacts to values from onboarding flows for OnboardingFragment, with kind choosing which flow it
 * serves. Kind 0 takes plan UI states: on success it shows the current step's choices, question
 * and step counter, and on back or error it opens the main screen. Kind 1 takes a step index and
 * redraws the same views for that step, switching the continue button text on the last step. Other
 * kinds take plan states to show or hide the loading UI. Every branch reads fragment.viewModel and
 * writes fragment.binding, so both must be usable whenever a value arrives.
 */
package app.onboarding

import com.zenlelor.fit.R
import com.zenlelor.fit.ui.onboarding.OnboardingFragment
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import com.zenlelor.fit.ui.onboarding.OnboardingFragment.Companion.updateContinueButton
import app.result.BodySuccess
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.CreatePlanUiState
import app.result.OnboardingError
import app.result.OnboardingNavigateBack

class OnboardingCollector(private val fragment: OnboardingFragment, val kind: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val state = value as CreatePlanUiState
                when (state) {
                    is BodySuccess -> {
                        // Each success builds a fresh adapter that replaces the old list, and the
                        // step index comes from the view model, not from the state.
                        fragment.binding.recyclerView.adapter = MenuAdapter(
                            fragment.viewModel.onboardings.value[fragment.viewModel.currentStep.value].choices,
                            OnboardingChoiceListener(fragment, 0)
                        )
                        // The counter is one-based: with currentStep 0 and 5 onboardings the
                        // arguments are 1 and 5.
                        fragment.binding.toolbar.title = fragment.getString(
                            R.string.onboarding_toolbar_title,
                            fragment.viewModel.currentStep.value + 1,
                            fragment.viewModel.onboardings.value.size
                        )
                        // The Turkish locale maps dotted and dotless i correctly, e.g. "i" becomes
                        // "İ".
                        fragment.binding.questionView.text =
                            fragment.viewModel.onboardings.value[fragment.viewModel.currentStep.value].question?.uppercase(Locale("tr", "TR"))
                        fragment.binding.subtitleView.text = fragment.getString(R.string.onboarding_subtitle)
                    }

                    is OnboardingNavigateBack -> {
                        // Back navigation and errors are handled the same way, by leaving
                        // onboarding for the main screen.
                        val context = fragment.requireContext()
                        fragment.navigator.openMain(context)
                    }

                    is OnboardingError -> {
                        val context = fragment.requireContext()
                        fragment.navigator.openMain(context)
                    }

                    else -> {
                        // Any other state is only logged and leaves the screen unchanged.
                        AppLogger.instance().log(state.toString())
                    }
                }
            }

            1 -> {
                // The value must be a Number holding an index inside the onboarding list; an index
                // at or past its size throws on lookup.
                val categoryIndex = (value as Number).toInt()
                // With no onboardings loaded nothing is redrawn, but the continue button is still
                // updated below.
                if (fragment.viewModel.onboardings.value.isNotEmpty()) {
                    fragment.binding.recyclerView.adapter = MenuAdapter(
                        fragment.viewModel.onboardings.value[categoryIndex].choices,
                        OnboardingChoiceListener(fragment, 1)
                    )
                    fragment.binding.toolbar.title = fragment.getString(
                        R.string.onboarding_toolbar_title,
                        categoryIndex + 1,
                        fragment.viewModel.onboardings.value.size
                    )
                    fragment.binding.questionView.text =
                        fragment.viewModel.onboardings.value[categoryIndex].question?.uppercase(Locale("tr", "TR"))
                    // Example: with 4 onboardings, index 3 gives 3 + 1 == 4, so the last step
                    // shows the start text and earlier steps show continue.
                    if (fragment.viewModel.onboardings.value.size == categoryIndex + 1) {
                        fragment.binding.continueButton.text = fragment.getString(R.string.start)
                    } else {
                        fragment.binding.continueButton.text = fragment.getString(R.string.continue_button)
                    }
                }
                fragment.updateContinueButton()
            }
            
            else -> {
                val state = value as CreatePlanUiState
                when (state) {
                    is CreatePlanLoadingState -> {
                        // Showing the loading UI needs the activity's fragment manager, so the
                        // fragment must be attached to an activity here.
                        val fragmentManager = fragment.requireActivity().supportFragmentManager
                        fragment.loadingNavigator.showLoading(fragmentManager)
                    }

                    is CreatePlanIdleState -> {
                        fragment.loadingNavigator.dismissLoading()
                    }
                    
                    else -> {
                        // Every state other than loading dismisses the loading UI, so success and
                        // error states close it too.
                        fragment.loadingNavigator.dismissLoading()
                    }
                }
            }
        }
    }
}
