/*
 * Drives a password-reset screen: the submit button's tap goes to a separate click listener that
 * calls the view model, and the activity reacts by collecting two view model flows. The state flow
 * switches the loading popup and, on success, shows a snackbar and closes the screen two seconds
 * later. The event flow turns remote errors into snackbars. The lazily built binding is shared
 * with the inset helper and the click listener.
 */
package com.zenlelor.fit.ui.auth.passwordreset

import android.os.Bundle
import androidx.activity.viewModels
import app.di.HiltActivityBase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.PasswordResetBinding
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.DataSuccess
import app.result.RemoteError
import app.ui.common.Navigator
import app.ui.common.ActivityObserver as WindowInsetListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PasswordResetActivity : HiltActivityBase() {

    private val binding: PasswordResetBinding by lazy(LazyThreadSafetyMode.NONE) {
        PasswordResetBinding.inflate(layoutInflater)
    }

    /**
     * Public, along with dialogHelper, because the click listener reaches both through the
     * activity.
     */
    val viewModel by viewModels<PasswordResetViewModel>()

    private val windowInsetsHelper = WindowInsetListener()

    val dialogHelper = Navigator.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        windowInsetsHelper.attachToActivity(this, binding)

        with(binding) {
            submitButton.setOnClickListener(PasswordResetClickListener(this@PasswordResetActivity, binding))
        }

        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { handleState(it) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { handleEvent(it) }
            }
        }
    }

    private fun handleEvent(event: Any) {
        when (event) {
            is RemoteError -> dialogHelper.showSnackbar(binding.root, event.message)
        }
    }

    private fun handleState(state: Any) {
        when (state) {
            is CreatePlanIdleState -> dialogHelper.dockDismissLoadingPopup()

            is CreatePlanLoadingState -> {
                dialogHelper.showLoading(supportFragmentManager)
            }

            is DataSuccess -> {
                // A null response message gives an empty snackbar text.
                dialogHelper.showSnackbar(binding.root, state.response.message ?: "")
                lifecycleScope.launch {
                    // Keeps the snackbar on screen for 2000 ms before finishing; being in
                    // lifecycleScope, it is cancelled if the activity is destroyed first.
                    delay(2000)
                    this@PasswordResetActivity.finish()
                }
            }

            else -> { /* no-op */ }
        }
    }

}
