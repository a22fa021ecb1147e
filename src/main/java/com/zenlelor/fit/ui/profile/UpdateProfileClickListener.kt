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
        // Throws ClassCastException unless this listener is set on a MaterialButton.
        view as MaterialButton

        fragment.viewModel.value.run {
            // The id is always 0 and hasOnboarding always true. The fields go out as typed,
            // untrimmed and possibly empty.
            val profile = Profile(
                id = 0,
                firstName = binding.etFirstName.text.toString(),
                lastName = binding.etLastName.text.toString(),
                email = binding.etEmail.text.toString(),
                phone = binding.etPhone.text.toString(),
                hasOnboarding = true
            )

            updateProfile(profile)
        }
    }
}
