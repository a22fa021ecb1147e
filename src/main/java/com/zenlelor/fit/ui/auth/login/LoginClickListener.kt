/*
 * Validates the login form, shows an inline error for the first empty field, and otherwise sends
 * the trimmed credentials through the fragment's view model. On a successful response with a token
 * it stores the token and onboarding flag and publishes a success state. On failure it sends
 * remote or per-field error events. UI feedback flows through the view model's uiState and events.
 */
package com.zenlelor.fit.ui.auth.login

import android.view.View
import androidx.lifecycle.viewModelScope
import app.databinding.FragmentLoginBinding
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.EmailError2
import app.result.LoginSuccess
import app.result.PasswordError2
import app.result.RemoteError
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.authentication.LoginErrorResponse
import com.zenlelor.fit.data.authentication.LoginRequest
import com.zenlelor.fit.data.authentication.LoginResponse
import com.zenlelor.fit.extensions.applyErrorInputColors
import com.zenlelor.fit.extensions.stringSuspending
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import kotlinx.coroutines.launch
import retrofit2.HttpException
import views.show

class LoginClickListener(
    private val binding: FragmentLoginBinding,
    private val fragment: LoginFragment
) : View.OnClickListener {

    /**
     * The argument is cast unchecked, so this listener must be attached only to a MaterialButton.
     */
    override fun onClick(v: View?) {
        val loginButton = v as MaterialButton
        binding.apply {
            val errorTextInput = errorText
            val emailTextInput = emailInput
            // Length is taken after trimming, so whitespace-only input counts as empty.
            val emailLength = emailTextInput.text.toString().trim().count()
            val passwordTextInput = passwordInput
            val passwordLength = passwordTextInput.text.toString().trim().count()

            // Email is checked first; with both fields empty only the email error is shown.
            if (emailLength == 0) {
                emailLayout.applyErrorInputColors()
                errorTextInput.text = "E-Posta giriniz."
                errorTextInput.show()
            } else if (passwordLength == 0) {
                passwordLayout.applyErrorInputColors()
                errorTextInput.text = "Şifre giriniz."
                errorTextInput.show()
            } else {
                val viewModel = fragment.viewModel
                val email = emailTextInput.text.toString().trim()
                val password = passwordTextInput.text.toString().trim()
                val rememberMe = rememberMeCheck.isChecked

                // Loading is published before the coroutine starts, so the screen changes state as
                // soon as the click passes validation.
                viewModel.uiState.value = CreatePlanLoadingState
                // Remember the e-mail only when it differs from the stored one
                if (rememberMe) {
                    // This runs before the request, so a remembered e-mail is saved even when the
                    // login then fails.
                    val userPrefs = viewModel.authRepository.userPrefs
                    if (email != userPrefs.email) {
                        userPrefs.email = email
                    }
                }

                viewModel.viewModelScope.launch {
                    val repository = viewModel.authRepository
                    // A failure arrives as Result.Failure with a cause rather than as a thrown
                    // exception, so the branches below cover both outcomes.
                    when (val result = repository.login(LoginRequest(email, password))) {
                        is Result.Success -> {
                            val loginResponse: LoginResponse? = result.value
                            val token = loginResponse?.token
                            // Both the body and its token must be non-null; otherwise nothing is
                            // stored or emitted.
                            if (loginResponse != null && token != null) {
                                repository.userPrefs.userAccessToken = token
                                viewModel.userPrefs.hasOnboarding = loginResponse.hasOnboarding
                                viewModel.uiState.value = LoginSuccess(loginResponse)
                                // Idle is set right after success, so uiState does not stay on the
                                // success value after it has been published.
                                viewModel.uiState.value = CreatePlanIdleState
                            }
                        }
                        is Result.Failure -> {
                            // The loading state is cleared before the error is parsed, so the form
                            // is usable again whatever the error path emits.
                            viewModel.uiState.value = CreatePlanIdleState
                            viewModel.errorHandler.parseErrorMessage(
                                result.cause,
                                { message: String, code: Int ->
                                    viewModel.events.emit(RemoteError(message, code))
                                },
                                { exception: HttpException ->
                                    // Map the server's validation errors to field errors
                                    val gson = Gson()
                                    val errorBody = exception.response()?.errorBody()?.stringSuspending()
                                    // With a missing body, errorBody is null and Gson returns null
                                    // for it, which the safe calls below absorb.
                                    val errorResponse = gson.fromJson(errorBody, LoginErrorResponse::class.java)
                                    val emailErrors = errorResponse?.errors?.email
                                    // Email errors take precedence, so password errors are emitted
                                    // only when the response has no email errors.
                                    if (emailErrors != null && emailErrors.isNotEmpty()) {
                                        // Only the first message is sent, and a null entry becomes
                                        // an empty string.
                                        viewModel.events.emit(EmailError2(emailErrors.getOrNull(0) ?: ""))
                                    } else {
                                        val passwordErrors = errorResponse?.errors?.password
                                        if (passwordErrors != null && passwordErrors.isNotEmpty()) {
                                            viewModel.events.emit(PasswordError2(passwordErrors.getOrNull(0) ?: ""))
                                        }
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
    }

}
