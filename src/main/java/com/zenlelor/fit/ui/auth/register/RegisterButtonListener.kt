/*
 * Handles the register button click. It checks the form fields in a fixed order and stops at the
 * first empty field or unchecked box with a status message. Otherwise it sends a register request
 * from the view model's scope. The outcome goes out through the view model's uiState: Loading,
 * then AuthSuccess or Idle. A failure is routed through the view model's errorHandler into
 * errorEvents, either as a general message or as one field-specific error parsed from the HTTP
 * error body.
 */
package com.zenlelor.fit.ui.auth.register

import android.view.View
import androidx.lifecycle.viewModelScope
import app.databinding.FragmentRegisterBinding
import app.result.AuthSuccess
import app.result.EmailError
import app.result.GeneralError
import result.Idle
import app.result.LastNameError
import result.Loading
import app.result.NameError
import app.result.PasswordError
import app.result.TelephoneError
import app.result.TermsError
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.authentication.LoginResponse
import com.zenlelor.fit.data.authentication.RegisterErrorResponse
import com.zenlelor.fit.data.authentication.RegisterRequest
import com.zenlelor.fit.extensions.applyErrorInputColors
import com.zenlelor.fit.extensions.stringSuspending
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Reads the form through binding and reports through the fragment, whose viewModel supplies the
 * repository, the UI state and the error channels.
 */
class RegisterButtonListener(private val binding: FragmentRegisterBinding,private val fragment:RegisterFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Throws ClassCastException if the listener is attached to a view that is not a
        // MaterialButton, or if view is null.
        val buttonInvoker = view as MaterialButton

        val name = binding.firstNameInput
        val lastName = binding.lastNameInput
        val email = binding.emailInput
        val password = binding.passwordInput
        val phone = binding.phoneInput
        val termsCheck = binding.termsCheckBox
        val privacyCheck = binding.privacyCheckBox

        // Only the first failing check is reported. For example, an empty name together with an
        // empty email highlights only firstNameLayout. The terms and privacy checks show a message
        // but mark no layout.
        if(name.text.toString().isNullOrEmpty()){
            fragment.showStatusMessage("Ad ve soyad giriniz.")
            binding.firstNameLayout.applyErrorInputColors()
        }else if(lastName.text.toString().isNullOrEmpty()){
            fragment.showStatusMessage("Ad ve soyad giriniz.")
            binding.lastNameLayout.applyErrorInputColors()
        }else if(email.text.toString().isNullOrEmpty()){
            fragment.showStatusMessage("E-Posta giriniz.")
            binding.emailLayout.applyErrorInputColors()
        }else if(password.text.toString().isNullOrEmpty()){
            fragment.showStatusMessage("\u015eifre giriniz.")
            binding.passwordLayout.applyErrorInputColors()
        }else if(phone.text.toString().isNullOrEmpty()) {
            fragment.showStatusMessage("Telefon numaras\u0131 giriniz.")
            binding.phoneLayout.applyErrorInputColors()
        }else if(!termsCheck.isChecked){
            fragment.showStatusMessage("\u00dcye olmak i\u00e7in s\u00f6zle\u015fmeleri onaylaman\u0131z gerekmektedir.")
        }else if(!privacyCheck.isChecked){
            fragment.showStatusMessage("\u00dcye olmak i\u00e7in s\u00f6zle\u015fmeleri onaylaman\u0131z gerekmektedir.")
        } else {
            val viewModel = fragment.viewModel
            val firstNameText = name.text.toString()
            val lastNameText = lastName.text.toString()
            val emailText = email.text.toString()
            val passwordText = password.text.toString()
            val telephoneText = phone.text.toString()
            // Both values are true in this branch, because the unchecked cases were caught earlier
            // in the else-if chain, so the null branches are not taken here.
            val agreement = if (termsCheck.isChecked) true else null
            val agreement1 = if (privacyCheck.isChecked) true else null
            // The request runs in the view model's scope, so it outlives this click and is
            // cancelled only when the view model is cleared.
            viewModel.viewModelScope.launch {
                val repository = viewModel.authRepository
                // Loading is set before the request so that observers can show progress while it
                // runs.
                viewModel.uiState.value = Loading
                val request = RegisterRequest(emailText, firstNameText, lastNameText, passwordText, telephoneText, agreement, agreement1)
                when (val result = repository.register(request)) {
                    is Result.Success -> {
                        // Assumes register yields a LoginResponse on success; any other type
                        // throws ClassCastException.
                        val response = result.value as LoginResponse
                        val token = response.token
                        // The token is stored before AuthSuccess is published, so observers
                        // reacting to success already find it saved.
                        repository.userPrefs.userAccessToken = token
                        viewModel.uiState.value = AuthSuccess(response)
                    }
                    is Result.Failure -> {
                        val cause = result.cause
                        // The state returns to Idle before any error event is emitted.
                        viewModel.uiState.value = Idle
                        // The first callback receives a general message and ignores its Int. The
                        // second receives the HttpException, whose body is parsed for field
                        // errors.
                        viewModel.errorHandler.parseErrorMessage(
                            cause,
                            { message: String, _: Int ->
                                viewModel.errorEvents.emit(GeneralError(message))
                            },
                            { exception: HttpException ->
                                // Reports only the first field that the server rejected
                                val gson = Gson()
                                val body = exception.response()?.errorBody()?.stringSuspending()
                                // A null body gives a null response, and JSON without errors
                                // leaves errors null; in either case no event is emitted.
                                val response = gson.fromJson(body, RegisterErrorResponse::class.java)
                                val errors = response?.errors
                                // Fields are checked in form order, so firstname wins over email
                                // when both are rejected. Only the first message of that field is
                                // sent, with an empty string if it is null.
                                if (!errors?.firstname.isNullOrEmpty()) {
                                    viewModel.errorEvents.emit(NameError(response?.errors?.firstname?.getOrNull(0) ?: ""))
                                } else if (!response?.errors?.lastname.isNullOrEmpty()) {
                                    viewModel.errorEvents.emit(LastNameError(response?.errors?.lastname?.getOrNull(0) ?: ""))
                                } else if (!response?.errors?.email.isNullOrEmpty()) {
                                    viewModel.errorEvents.emit(EmailError(response?.errors?.email?.getOrNull(0) ?: ""))
                                } else if (!response?.errors?.password.isNullOrEmpty()) {
                                    viewModel.errorEvents.emit(PasswordError(response?.errors?.password?.getOrNull(0) ?: ""))
                                } else if (!response?.errors?.telephone.isNullOrEmpty()) {
                                    viewModel.errorEvents.emit(TelephoneError(response?.errors?.telephone?.getOrNull(0) ?: ""))
                                } else if (!response?.errors?.agreement.isNullOrEmpty()) {
                                    viewModel.errorEvents.emit(TermsError(response?.errors?.agreement?.getOrNull(0) ?: ""))
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
