/*
 * Shows a plan proposal built from the navigation arguments and lets the user create the plan. The
 * arguments supply the quoted user input, the recommendation text with its styled span and the
 * lesson thumbnails, while CreatePlanClickListener handles the button. Two collectors connect the
 * screen to AskCoachCreatePlanViewModel: success events go to AskCoachEffectCollector, and UI
 * state decides whether the button is enabled.
 */
package com.zenlelor.fit.ui.askcoach

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.result.CreatePlanLoadingState
import app.result.CreatePlanSuccess
import com.zenlelor.fit.R
import app.databinding.FragmentAskCoachCreatePlanBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import app.ui.sheet.AskCoachCreatePlanFragmentArgs
import app.ui.sheet.AskCoachEffectCollector
import app.ui.sheet.FieldTextWatcher
import app.ui.sheet.HiltFragmentBase
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import screen.ScreenSetting
import viewbinding.viewBinding

@AndroidEntryPoint
class AskCoachCreatePlanFragment : HiltFragmentBase(0) {

    val primarySetting = ScreenSetting(2)

    val defaultSetting = ScreenSetting.DEFAULT

    val secondarySetting = ScreenSetting(1)

    val binding by viewBinding(FragmentAskCoachCreatePlanBinding::bind)

    private val navArgs: AskCoachCreatePlanFragmentArgs by navArgs()
    // The arguments under the name the create button's listener reads.
    val args get() = navArgs

    /**
     * Scoped to the fragment rather than its view, so a running save and its flows survive view
     * recreation.
     */
    internal val viewModel by viewModels<AskCoachCreatePlanViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered again on every view creation, and it pops one destination, the same as the
        // toolbar arrow.
        addBackPressedCallback {
            findNavController().navigateUp()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            // Null when the plan has no recommended lessons, and it is still passed to the string
            // format.
            val count = navArgs.createPlan.recommendedLessons?.count
            val txt = getString(R.string.log_photos_recommendation_description, count)

            val spannable = SpannableString(txt)

            // Underline and bold the text from index 16 up to "buldum"
            val start = 16
            // The formatted string must contain the marker at or after index 16, because the span
            // runs from 16 up to, but not including, the marker's first occurrence.
            val end = txt.indexOf("buldum")
            spannable.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            userInput.text = "\"" + navArgs.createPlan.userInput + "\""
            recommendation.text = spannable
            val thumbnails = ArrayList<String>()
            // Lessons with no thumbnail are dropped, and a missing lesson list leaves the image
            // strip empty.
            navArgs.createPlan.recommendedLessons?.lessons?.mapNotNullTo(thumbnails) { it.thumbnail }
            images.setImages(thumbnails)
            text.addTextChangedListener(FieldTextWatcher(this@AskCoachCreatePlanFragment))
            button.setOnClickListener(CreatePlanClickListener(this@AskCoachCreatePlanFragment))
        }

        // Events are collected only while the view is at least STARTED, so navigation never runs
        // on a stopped screen. A saved plan opens the success screen.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    if (event is CreatePlanSuccess) {
                        AskCoachEffectCollector(this@AskCoachCreatePlanFragment, 0).emit(event)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps the button tracking the save even while the screen is stopped, unlike
            // the STARTED-only event collector above.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The state flow delivers its current value when collection starts, so the button
                // is set at once. For example, a loading state disables it, and an idle state with
                // non-empty input enables it. It is recomputed only when the state changes, not
                // when the text changes.
                viewModel.uiStateFlow.collect { state ->
                    binding.button.isEnabled = state !is CreatePlanLoadingState && !binding.input.text.isNullOrEmpty()
                }
            }
        }
    }
}
