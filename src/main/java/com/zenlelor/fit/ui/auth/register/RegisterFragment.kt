/*
 * Sets up the registration screen. Remote Config settings are applied in onCreate, and
 * onViewCreated then starts a config fetch, turns four strings inside the redirect text into
 * clickable link spans and attaches listeners to three buttons. It also collects the view model's
 * events and UI state while the view is started. The callbacks, listeners and collectors receive
 * the fragment and its binding. They can write a message into the confirm-email descriptor through
 * showStatusMessage, which also makes that view visible.
 */
package com.zenlelor.fit.ui.auth.register

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.sheet.HiltFragmentBase
import callbacks.TaskCallback
import app.databinding.FragmentRegisterBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.ui.common.Navigator
import views.visible
import kotlinx.coroutines.launch
import app.register.flow.LinkClickAction
import app.register.flow.RegisterClickListener
import app.register.flow.RegisterStateCollector
import app.register.flow.RegisterViewModel
import span.LinkSpan
import viewbinding.viewBinding

class RegisterFragment : HiltFragmentBase(4) {
    val binding: FragmentRegisterBinding by viewBinding(FragmentRegisterBinding::bind)
    val viewModel: RegisterViewModel by viewModels()
    var initialized: Boolean = false
    var pendingAction: (() -> Any?)? = null
    val linkHelper = Navigator.DEFAULT
    val messageHelper = Navigator(2)
    val navigationHelper = Navigator(1)

    // Firebase Remote Config instance
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    // Remote Config is fetched at most once per hour
    val remoteConfigSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(3600)
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so the hourly minimum fetch interval is in place
        // before the fetch there starts.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Unwrap the binding and use from here!
        with(binding) {
            // The completion callback gets both the fragment and this binding, so it can act on
            // the view once fetchAndActivate finishes.
            remoteConfig.fetchAndActivate().addOnCompleteListener(TaskCallback(this@RegisterFragment, 21, this@with))

            // Turn each string into a clickable link inside the redirect text
            val links = arrayOf(
                getString(2132017430) to LinkClickAction(this@RegisterFragment, 0),
                getString(2132017700) to LinkClickAction(this@RegisterFragment, 1),
                getString(2132017435) to LinkClickAction(this@RegisterFragment, 2),
                getString(2132017722) to LinkClickAction(this@RegisterFragment, 3)
            )
            val spannableString = SpannableString(tvRedirectSignIn.text)
            var startIndexOfLink = -1
            for (link in links) {
                val clickableSpan = LinkSpan(tvRedirectSignIn, link)
                // Each search starts one past the previous link's start, so the strings must
                // appear in the text in array order, and a repeated word matches its next
                // occurrence. A string that is not found gives -1, which setSpan rejects. Example:
                // in "Terms and Privacy", "Terms" spans 0 to 5, and the search for "Privacy"
                // begins at index 1 and finds it at 10, spanning 10 to 17.
                startIndexOfLink = tvRedirectSignIn.text.toString().indexOf(link.first, startIndexOfLink + 1)
                spannableString.setSpan(
                    clickableSpan,
                    startIndexOfLink,
                    link.first.length + startIndexOfLink,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Without LinkMovementMethod, touches on the text are not routed to the spans, so the
            // links would not react to clicks.
            tvRedirectSignIn.movementMethod = LinkMovementMethod.getInstance()
            // SPANNABLE stores the text as a spannable buffer that keeps the spans set above.
            tvRedirectSignIn.setText(spannableString, TextView.BufferType.SPANNABLE)

            btnTriiCheck.setOnClickListener(
                RegisterButtonListener(
                    binding,
                    this@RegisterFragment
                )
            )
            // The same listener class is built with a different index for each button.
            btnRegister.setOnClickListener(RegisterClickListener(this@RegisterFragment, 0))
            btnSingleCheck.setOnClickListener(RegisterClickListener(this@RegisterFragment, 1))
            // Collecting models using LifecycleOwner
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Events use the collector with index 1 and UI state uses index 0. This collection
                // is suspended, not cancelled, while the view is below STARTED.
                viewModel.events.collect(RegisterStateCollector(this@RegisterFragment, this@with, 1))
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // repeatOnLifecycle cancels the collection when the view drops below STARTED and
                // starts a new one each time it is started again.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.uiState.collect(RegisterStateCollector(this@RegisterFragment, this@with, 0))
                }
            }
        }
    }

    /**
     * Instance shortcut to the companion method, passing this fragment.
     */
    fun showStatusMessage(message: String) = showStatusMessage(this, message)

    fun showToast(context: Context, message: String) {
        messageHelper.openPage(context, message, false)
    }

    companion object {
        @JvmStatic
        fun showStatusMessage(fragment: RegisterFragment, message: String) {
            // Unwrap the binding and use from here!
            with(fragment.binding) {
                tvConfirmEmailDescriptor.setText(message)
                tvConfirmEmailDescriptor.visible()
            }
        }
    }
}
