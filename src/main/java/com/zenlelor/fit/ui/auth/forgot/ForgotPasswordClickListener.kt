/*
 * Validates the typed e-mail before a reset is requested. Blank or malformed input puts a message
 * in messageView and stops; otherwise the trimmed address goes to the activity's view model.
 */
package com.zenlelor.fit.ui.auth.forgot

import android.util.Patterns
import android.view.View
import app.databinding.FormScreenBinding
import views.ViewVisibility
import com.google.android.material.button.MaterialButton

class ForgotPasswordClickListener(private val binding: FormScreenBinding, private val activity: ForgotPasswordActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        view as MaterialButton
        if (binding.inputField.text.toString().trim().length == 0) {
            ViewVisibility.show(activity.binding.messageView)
            activity.binding.messageView.text = "E-Posta giriniz."

            return
        }

        // The pattern runs on the trimmed text, so leading and trailing spaces never cause a
        // rejection.
        if (!Patterns.EMAIL_ADDRESS.matcher(binding.inputField.text.toString().trim()).matches()) {
            ViewVisibility.show(activity.binding.messageView)
            activity.binding.messageView.text = "Geçerli bir e-posta giriniz."

            return
        }

        activity.viewModel.forgotPassword(binding.inputField.text.toString().trim())
    }
}
