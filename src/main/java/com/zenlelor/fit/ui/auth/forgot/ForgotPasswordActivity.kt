/*
 * Runs the password-reset screen. onCreate prefills the input from the "input" extra and hands
 * submit clicks to ForgotPasswordClickListener, which validates the address and calls the view
 * model. Two coroutines collect from the view model while the activity is at least STARTED. The
 * first maps uiState to the loading dialog and, on success, to the response message in titleView.
 * The second passes one-shot error events to an EventDispatcher.
 */
package com.zenlelor.fit.ui.auth.forgot

import android.os.Bundle
import androidx.activity.viewModels
import app.di.HiltActivityBase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.FormScreenBinding
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.DataSuccess
import app.ui.common.ActivityObserver
import app.ui.common.Navigator
import views.ViewVisibility
import app.ui.sheet.EventDispatcher
import com.zenlelor.fit.data.DataResponse
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class ForgotPasswordActivity : HiltActivityBase() {
    /**
     * Inflated on first access, which is the attachToActivity call in onCreate; NONE skips
     * locking, so the binding must only be read on the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { FormScreenBinding.inflate(layoutInflater) }
    val viewModel: ForgotPasswordViewModel by viewModels()
    private val loadingHelper = Navigator.instance
    private val overlayHelper = Navigator(1)
    private val edgeToEdgeHelper = ActivityObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        edgeToEdgeHelper.attachToActivity(this, binding)

        // A missing extra gives an empty field rather than null.
        binding.inputField.setText(intent.getStringExtra("input") ?: "")
        binding.submitButton.setOnClickListener(ForgotPasswordClickListener(binding, this))
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Because uiState is a StateFlow, the current state is replayed each time the
                // activity returns to STARTED, and collectLatest drops work on a state that a
                // newer one replaces.
                viewModel.uiState.collectLatest {
                    when (it) {
                        is CreatePlanIdleState -> {
                            loadingHelper.dismissLoading()
                        }

                        is CreatePlanLoadingState -> {
                            loadingHelper.showLoading(supportFragmentManager)
                        }


                        is DataSuccess -> {
                            loadingHelper.dismissLoading()

                            // Only message is read, so the generic type stays a star projection.
                            val data = it.response as DataResponse<*>

                            ViewVisibility.show(binding.titleView)
                            binding.titleView.text =
                                data.message
                        }

                        else -> {
                            // Any other ResultState, such as an error, only hides the loading
                            // dialog; the error text arrives through events.
                            loadingHelper.dismissLoading()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // events has no replay, so an error emitted while the activity is below STARTED is
                // not delivered here.
                viewModel.events.collect(EventDispatcher(1, this@ForgotPasswordActivity))
            }
        }
    }
}
