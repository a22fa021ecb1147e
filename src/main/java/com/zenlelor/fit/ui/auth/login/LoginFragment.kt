/*
 * Sets up a login screen once its view exists: it attaches listeners to the login button and the
 * ivViewPassword icon, then collects the view model's state and event flows while the view is at
 * least started. The listeners and both collectors are handed the same binding, so clicks and
 * screen updates act on the same views.
 */
package com.zenlelor.fit.ui.auth.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.FragmentLoginBinding
import app.ui.sheet.HiltFragmentBase as BaseFragment
import app.ui.sheet.ClickHandler
import app.ui.sheet.EventDispatcher
import app.ui.sheet.ScopedFlowCollector
import viewbinding.viewBinding
import kotlinx.coroutines.launch
import app.ui.common.Navigator
import app.login.LoginViewModel

class LoginFragment : BaseFragment(3) {
    var retryAction: (() -> Any?)? = null
    private val binding by viewBinding(FragmentLoginBinding::bind)
    val viewModel: LoginViewModel by viewModels()

    private val defaultMargin = Navigator.DEFAULT

    private val mediumMargin = Navigator(2)

    private val smallMargin = Navigator(1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            loginButton.setOnClickListener(LoginClickListener(this, this@LoginFragment))

            ivViewPassword.setOnClickListener(ClickHandler(this@LoginFragment, 3, this))

            // Each flow gets its own coroutine, so a slow state collector never holds up events.
            // repeatOnLifecycle cancels collection on stop and restarts it on start, and the view
            // lifecycle scope ends it when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.state.collect(ScopedFlowCollector(this@LoginFragment, 1, this@with))
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect(EventDispatcher(2, this@with))
                }
            }
        }
    }
}
