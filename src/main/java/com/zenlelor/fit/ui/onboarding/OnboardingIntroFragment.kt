/*
 * Shows the onboarding intro screen, where the link text and the start button each get an
 * OnboardingClickListener bound to this fragment and told apart only by the index 0 or 1.
 */
package com.zenlelor.fit.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.common.Navigator
import app.ui.sheet.HiltFragmentBase
import app.databinding.FragmentOnboardingIntroBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import dagger.hilt.android.AndroidEntryPoint
import app.onboarding.OnboardingClickListener
import viewbinding.createViewBindingProperty

@AndroidEntryPoint
class OnboardingIntroFragment : HiltFragmentBase(12) {
    private val binding by createViewBindingProperty(FragmentOnboardingIntroBinding::bind)
    val navigator = Navigator(1)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back press finishes the host activity instead of returning to an earlier screen, and the
        // callback is registered before the view is built.
        addBackPressedCallback { requireActivity().finish() }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.linkText.setOnClickListener(OnboardingClickListener(this, 0))
        binding.startButton.setOnClickListener(OnboardingClickListener(this, 1))
    }

}
