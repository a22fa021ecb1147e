/*
 * Runs the onboarding question screen, keeping its state in OnboardingViewModel and handing each
 * flow's values to an OnboardingCollector built with this fragment and its own index. Question
 * events, the current step and loading states are collected once the view exists, each with a
 * different lifecycle bound. Continue clicks go to OnboardingAnswerClickListener, and the toolbar
 * steps the view model back.
 */
package com.zenlelor.fit.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.common.Navigator
import app.ui.sheet.HiltFragmentBase
import app.databinding.FragmentOnboardingBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.onboarding.OnboardingCollector
import viewbinding.createViewBindingProperty

@AndroidEntryPoint
class OnboardingFragment : HiltFragmentBase(11) {

    val binding by createViewBindingProperty(FragmentOnboardingBinding::bind)
    val viewModel by viewModels<OnboardingViewModel>()
    val navigator = Navigator(1)
    val loadingNavigator = Navigator.instance

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back press closes the whole activity, so the only way back through questions is the
        // toolbar.
        addBackPressedCallback { requireActivity().finish() }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            // Question events are collected only while the view is at least STARTED, and
            // collection is cancelled on stop and restarted on each return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.questionEventFlow.collect(OnboardingCollector(this@OnboardingFragment, 0))
            }
        }
        // Step changes have no lifecycle gate, so they keep arriving while the view is stopped,
        // until the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.currentStep.collect(OnboardingCollector(this@OnboardingFragment, 1)) }
        binding.continueButton.setOnClickListener(OnboardingAnswerClickListener(this))
        binding.toolbar.setNavigationOnClickListener { viewModel.onStepBack() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Uses the view's lifecycle, so loading states arrive whenever the view is CREATED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.loadingFlow.collect(OnboardingCollector(this@OnboardingFragment, 2))
            }
        }
    }

    companion object {
        // Enables the continue button when any choice of the current step is selected
        fun OnboardingFragment.updateContinueButton() {
            val fragment = this
            // With no onboardings loaded the button keeps its previous state; otherwise
            // currentStep must be a valid index into the list.
            if (fragment.viewModel.onboardings.value.isNotEmpty()) {
                var anySelected = false
                for (data in fragment.viewModel.onboardings.value[fragment.viewModel.currentStep.value].choices) {
                    // A null isSelected counts as unselected: choices false, null, true enable the
                    // button, and a step with no choices disables it.
                    if (data.isSelected == true) {
                        anySelected = true
                    }
                }
                fragment.binding.continueButton.isEnabled = anySelected
            }
        }
    }
}
