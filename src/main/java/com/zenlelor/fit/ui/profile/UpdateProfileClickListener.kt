/*
 * On a click, builds a Profile from the four edit fields and hands it to the fragment view model's
 * updateProfile.
 */
package com.zenlelor.fit.ui.profile

import android.view.View
import app.databinding.FragmentEditProfileBinding
import com.zenlelor.fit.data.profile.Profile
import com.google.android.material.button.MaterialButton

class UpdateProfileClickListener(
    val fragment: EditProfileFragment,
    val binding: FragmentEditProfileBinding
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Throws if the listener is attached to anything but a MaterialButton.
        view as MaterialButton

        fragment.viewModel.run {
            // customerId is fixed at 0 and hasOnboarding at true. The fields are sent as typed,
            // including empty strings.
            val profile = Profile(
                customerId = 0,
                firstname = binding.firstNameInput.text.toString(),
                lastname = binding.lastNameInput.text.toString(),
                email = binding.emailInput.text.toString(),
                telephone = binding.telephoneInput.text.toString(),
                hasOnboarding = true
            )

            updateProfile(profile)
        }
    }
}
