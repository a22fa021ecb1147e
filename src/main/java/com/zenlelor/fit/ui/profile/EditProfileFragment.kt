/*
 * Edits a user profile: the fields start from the profile passed in the navigation arguments, and
 * the update button sends a changed copy to EditProfileViewModel. Two collectors follow the view
 * model's outputs while the view is at least started. A loading state disables the button, a
 * success emits an app-bus event and leaves the screen, any other state enables the button, and
 * error effects become snackbars.
 */
package com.zenlelor.fit.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import viewbinding.viewBinding
import app.profile.actions.EditProfileFragmentArgs
import app.result.CreatePlanLoadingState
import app.result.EditSuccess
import app.result.RemoteError
import app.ui.common.AppEventBus
import app.ui.common.Navigator
import app.ui.sheet.HiltFragmentBase
import com.zenlelor.fit.base.AppEvent
import app.databinding.FragmentEditProfileBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EditProfileFragment : HiltFragmentBase(16) {
	private val binding: FragmentEditProfileBinding by viewBinding(FragmentEditProfileBinding::bind)
	private val navigatorInstance = Navigator.instance
	val navigator = Navigator(1)
	private val args: EditProfileFragmentArgs by navArgs()
	val viewModel: EditProfileViewModel by viewModels()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// System back pops this fragment from the navigation back stack, and the view itself is
		// created by the superclass.
		addBackPressedCallback { findNavController().popBackStack() }
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// [START] view initial state
		args.profile.apply {
			binding.emailInput.setText(email)
			binding.firstNameInput.setText(firstname)
			binding.lastNameInput.setText(lastname)
			binding.telephoneInput.setText(telephone)
		}

		// view event listeners
		binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
		binding.updateButton.setOnClickListener {
			// Only the name and telephone come from the inputs, and copy keeps the email and every
			// other field from the argument profile.
			viewModel.updateProfile(
				args.profile.copy(
					firstname = binding.firstNameInput.text.toString(),
					lastname = binding.lastNameInput.text.toString(),
					telephone = binding.telephoneInput.text.toString()
				)
			)
		}
		// [END]

		// A failure's message shows in a snackbar.
		viewLifecycleOwner.lifecycleScope.launch {
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				// Effects are not replayed, so an error emitted while the view is stopped is never
				// shown.
				viewModel.effects.collect { (it as? RemoteError)?.let { e -> navigator.showSnackbar(binding.root, e.message) } }
			}
		}

		viewLifecycleOwner.lifecycleScope.launch {
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.state.collect { state ->
					when (state) {
						CreatePlanLoadingState -> {
							binding.updateButton.isEnabled = false
						}
						is EditSuccess -> {
							// The bus emit runs in its own coroutine on the fragment's scope, so
							// leaving the screen does not wait for it.
							lifecycleScope.launch {
								setUpListener()
							}
							requireActivity().onBackPressed()
						}
						else -> {
							// Idle and any other state re-enable the button, which is how it comes
							// back after a failure.
							binding.updateButton.isEnabled = true
						}
					}
				}
			}
		}
	}

	@Inject lateinit var eventBus: AppEventBus

	/** Tells the other screens that the profile changed, so they load it again. */
	suspend fun setUpListener() = eventBus.emit(AppEvent.PLAN)
}
