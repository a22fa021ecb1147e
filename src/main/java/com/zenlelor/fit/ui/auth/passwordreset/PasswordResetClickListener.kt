/*
 * Handles a submit tap by showing the loading popup, then sending the view model the launch URI's
 * "token" query parameter and both password fields.
 */
package com.zenlelor.fit.ui.auth.passwordreset

import android.view.View
import app.databinding.PasswordResetBinding
import com.google.android.material.button.MaterialButton

class PasswordResetClickListener(private val activity: PasswordResetActivity, private val binding: PasswordResetBinding) : View.OnClickListener {
    override fun onClick(view: View?) {
        val btn = (view as MaterialButton)
        activity.dialogHelper.showLoading(activity.supportFragmentManager)

        with(activity) {
            // A missing data URI or token parameter sends an empty token.
            viewModel.resetPassword(
                resetToken = this.intent.data?.getQueryParameter("token") ?: "",
                password = this@PasswordResetClickListener.binding.passwordInput.text.toString(),
                passwordConfirmation = this@PasswordResetClickListener.binding.confirmPasswordInput.text.toString()
            )
        }
    }
}
