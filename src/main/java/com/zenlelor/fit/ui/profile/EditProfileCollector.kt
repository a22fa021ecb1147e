/*
 * Turns each UiState from the profile edit flow into changes to the fragment's loading dialog and
 * message banner. Loading shows the dialog in the child fragment manager, while idle and any
 * unmatched state dismiss it. EditSuccess also re-runs setUpListener and, when it carries a
 * response, shows the message as a success banner. The handlers call requireContext, so values
 * must only arrive while the fragment is attached.
 */
package com.zenlelor.fit.ui.profile

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.databinding.FragmentEditProfileBinding
import views.show
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.EditSuccess
import app.result.UiState
import com.zenlelor.fit.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class EditProfileCollector(
    val fragment: EditProfileFragment,
    val binding: FragmentEditProfileBinding
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        when (value) {
            is CreatePlanLoadingState -> {
                fragment.navigator.showLoading(
                    fragment.childFragmentManager
                )
            }
            is CreatePlanIdleState -> {
                fragment.navigator.dismissLoading()
            }
            is EditSuccess -> {
                // The launch returns at once, so dismissLoading below does not wait for
                // setUpListener. The coroutine is cancelled with the fragment's view.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.setUpListener()
                }
                fragment.navigator.dismissLoading()
                // A null response leaves the banner unchanged, and only the dialog is closed.
                value.response?.run {
                    binding.tvMessage.run {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.ic_done
                            ), null, null, null
                        )
                        setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.teal))
                        background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_green)
                        // message resolves to the response's property through the outer run
                        // receiver.
                        text = message
                        show()
                    }
                }
            }
            else -> fragment.navigator.dismissLoading()
        }
    }
}
