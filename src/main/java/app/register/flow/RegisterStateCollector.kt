/*
 * Turns the register screen's FormError stream into UI effects: a collector built with type 0
 * drives the loading dialog and the post-sign-up path, and one built with any other type colors
 * the form fields for validation errors. The fragment and its binding are held for the collector's
 * whole life, so every emit needs the fragment still attached, since requireContext and
 * requireActivity throw otherwise. On success it broadcasts locally, records analytics, runs the
 * fragment's pending action, and then routes to the main or onboarding screen depending on the
 * host activity.
 */
package app.register.flow

import android.content.Intent
import android.content.res.ColorStateList
import app.databinding.FragmentRegisterBinding
import app.result.AuthSuccess
import app.result.EmailError
import app.result.FormError
import app.result.GeneralError
import app.result.LastNameError
import app.result.Loading
import app.result.LoadingDismissed
import app.result.NameError
import app.result.PasswordError
import app.result.TelephoneError
import app.result.TermsError
import app.ui.common.Navigator
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.zenlelor.fit.extensions.applyDefaultInputColors
import com.zenlelor.fit.extensions.applyErrorInputColors
import com.zenlelor.fit.ui.auth.register.RegisterFragment
import com.zenlelor.fit.ui.profile.ProfileActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import colors.ColorResUtils
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import java.util.Calendar
import views.ViewVisibility

// type 0 handles loading and sign-up results, any other type handles form validation errors
internal class RegisterStateCollector(
    private val fragment: RegisterFragment,
    private val binding: FragmentRegisterBinding,
    private val type: Int

) : FlowCollector<FormError> {
    /**
     * The type is fixed at construction: 0 handles loading and sign-up results, any other value
     * handles form errors. In either mode, a value that no branch matches has its text passed to
     * the app logger.
     */
    override suspend fun emit(value: FormError) {
        // Each value is checked against only one set of branches, so a validation error reaching a
        // type-0 collector, or a Loading value reaching the other kind, falls through to the
        // logger.
        when (type) {
            0 -> {
                val progressBar = binding.progressTextView
                // Both loading states hide the progress text view; the only difference is whether
                // the dialog is shown or dismissed.
                if (value is Loading) {
                    val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                    Navigator.showLoading(supportFragmentManager)
                    ViewVisibility.hide(progressBar)
                } else if (value is LoadingDismissed) {
                    Navigator.dismissLoading()
                    ViewVisibility.hide(progressBar)
                } else if (value is AuthSuccess) {
                    // The loading dialog is dismissed first, ahead of the broadcast, analytics and
                    // the screen change below.
                    Navigator.dismissLoading()
                    val context = fragment.requireContext()
                    // Sends an intent through LocalBroadcastManager with action "event.post" and
                    // "data.type" set to true.
                    val intent = Intent("event.post")
                    intent.putExtra("data.type", true)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)


                    val analytics = Navigator.getAnalytics(fragment.requireContext())
                    // Sign-up is recorded twice: once through the Adjust SDK with a fixed event
                    // token, and once in the app analytics as "sign_up".
                    Adjust.trackEvent(AdjustEvent("ADJUST_SIGN_UP_EVENT_TOKEN"))
                    analytics.trackEvent("sign_up")

                    // The pending action runs before navigation; when it is null, nothing extra
                    // runs.
                    val pendingAction = fragment.pendingAction
                    if (pendingAction != null) {
                        pendingAction.invoke()
                    }
                    // The host decides what follows: inside ProfileActivity the onboarding flags
                    // are cleared and the main screen opens, while any other host marks onboarding
                    // as seen now and opens onboarding.
                    val isProfileActivity = fragment.activity is ProfileActivity
                    if (isProfileActivity) {
                        // viewed date'i sıfırla
                        fragment.viewModel.preferencesHelper.onboardingViewedDate = 0L
                        fragment.viewModel.preferencesHelper.hasOnboarding = false
                        val targetContext = fragment.requireContext()
                        Navigator.openMain(targetContext)
                    } else {
                        // Setting a Calendar to the current time and reading it back yields the
                        // same epoch milliseconds as System.currentTimeMillis, because the time
                        // zone does not change that value.
                        val instance = Calendar.getInstance()
                        instance.setTimeInMillis(System.currentTimeMillis())
                        val timeInMillis = instance.getTimeInMillis()
                        fragment.viewModel.preferencesHelper.onboardingViewedDate = timeInMillis
                        fragment.viewModel.preferencesHelper.hasOnboarding = true
                        val targetContext = fragment.requireContext()
                        Navigator.openOnboarding(targetContext)
                    }
                } else {
                    AppLogger.getInstance().log(value.toString())
                }
            }
            else -> {

                // Every validation branch shows the message through the fragment's status helper;
                // GeneralError does only that and leaves the field colors as they were.
                if (value is GeneralError) {
                    RegisterFragment.showStatusMessage(fragment, (value.message))
                } else if (value is EmailError) {
                    RegisterFragment.showStatusMessage(fragment, (value.message))
                    // Each field error marks one layout with error colors, clears focus on it, and
                    // resets the other four text input layouts to default, so only the latest
                    // failing field stays highlighted. For example, an EmailError arriving after a
                    // NameError turns name back to default and email to error.
                    binding.emailInputLayout.applyErrorInputColors()
                    binding.emailEditText.clearFocus()
                    binding.passwordInputLayout.applyDefaultInputColors()
                    binding.lastNameInputLayout.applyDefaultInputColors()
                    binding.nameInputLayout.applyDefaultInputColors()
                    binding.telephoneInputLayout.applyDefaultInputColors()
                } else if (value is NameError) {
                    RegisterFragment.showStatusMessage(fragment, (value.message))
                    binding.nameInputLayout.applyErrorInputColors()
                    binding.nameEditText.clearFocus()
                    binding.emailInputLayout.applyDefaultInputColors()
                    binding.passwordInputLayout.applyDefaultInputColors()
                    binding.lastNameInputLayout.applyDefaultInputColors()
                    binding.telephoneInputLayout.applyDefaultInputColors()
                } else if (value is LastNameError) {
                    RegisterFragment.showStatusMessage(fragment, (value.message))
                    binding.lastNameInputLayout.applyErrorInputColors()
                    binding.lastNameInputLayout.clearFocus()
                    binding.emailInputLayout.applyDefaultInputColors()
                    binding.passwordInputLayout.applyDefaultInputColors()
                    binding.nameInputLayout.applyDefaultInputColors()
                    binding.telephoneInputLayout.applyDefaultInputColors()
                } else if (value is PasswordError) {
                    RegisterFragment.showStatusMessage(fragment, (value.message))
                    binding.passwordInputLayout.applyErrorInputColors()
                    binding.passwordEditText.clearFocus()
                    binding.emailInputLayout.applyDefaultInputColors()
                    binding.lastNameInputLayout.applyDefaultInputColors()
                    binding.nameInputLayout.applyDefaultInputColors()
                    binding.telephoneInputLayout.applyDefaultInputColors()
                } else if (value is TermsError) {
                    RegisterFragment.showStatusMessage(fragment, (value.message))
                    // A terms error tints the checkbox with a color resource given by id instead
                    // of coloring a text field, and all five input layouts go back to default.
                    binding.termsCheckBox.setButtonTintList(ColorStateList.valueOf(ColorResUtils.getColor(fragment.requireContext(), 2131099832)))
                    binding.emailInputLayout.applyDefaultInputColors()
                    binding.lastNameInputLayout.applyDefaultInputColors()
                    binding.nameInputLayout.applyDefaultInputColors()
                    binding.passwordInputLayout.applyDefaultInputColors()
                    binding.telephoneInputLayout.applyDefaultInputColors()
                } else if (value is TelephoneError) {
                    RegisterFragment.showStatusMessage(fragment, (value.message))
                    binding.telephoneInputLayout.applyErrorInputColors()
                    binding.telephoneInputLayout.clearFocus()
                    binding.emailInputLayout.applyDefaultInputColors()
                    binding.lastNameInputLayout.applyDefaultInputColors()
                    binding.nameInputLayout.applyDefaultInputColors()
                    binding.passwordInputLayout.applyDefaultInputColors()
                } else {
                    // Anything not matched here, including Loading or AuthSuccess, is only logged
                    // as text.
                    AppLogger.getInstance().log(value.toString())
                }
            }
        }
    }

}
