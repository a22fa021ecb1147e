package com.zenlelor.fit.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.sheet.HiltFragmentBase
import com.zenlelor.fit.R
import app.databinding.FragmentOnboardingIntroBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import dagger.hilt.android.AndroidEntryPoint
import app.onboarding.OnboardingClickListener
import viewbinding.createViewBindingProperty

@AndroidEntryPoint
class OnboardingIntroFragment : HiltFragmentBase(R.layout.fragment_onboarding_intro) {
    private val binding by createViewBindingProperty(FragmentOnboardingIntroBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back finishes the activity rather than leaving the intro screen.
        addBackPressedCallback { requireActivity().finish() }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View) {

        // Each view gets its own listener, built with 0 for the link text and 1 for the start
        // button.
        binding.linkText.setOnClickListener(OnboardingClickListener(this, 0))
        binding.startButton.setOnClickListener(OnboardingClickListener(this, 1))
    }

}
