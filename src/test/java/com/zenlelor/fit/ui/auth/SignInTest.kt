/*
 * Covers the sign-in flows reached from MainActivity's profile tab and from deep links. profile()
 * starts the app against StandIn's server and returns the profile fragment. openSheet opens a
 * login or register form as one of that fragment's children, and the small View extensions type
 * into, click and read views by id. Replies from the server come back after the click returns, so
 * any check that follows a request waits through StandIn.waitFor; local field checks run inside
 * the click and are asserted straight away. Whether a session was kept or cleared is read from the
 * app's own shared preferences.
 */
package com.zenlelor.fit.ui.auth

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.result.CreatePlanIdleState
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.zenlelor.fit.R
import com.zenlelor.fit.StandIn
import com.zenlelor.fit.ui.auth.forgot.ForgotPasswordActivity
import com.zenlelor.fit.ui.auth.login.LoginFragment
import com.zenlelor.fit.ui.auth.passwordreset.PasswordResetActivity
import com.zenlelor.fit.ui.auth.register.RegisterFragment
import com.zenlelor.fit.ui.home.MainActivity
import com.zenlelor.fit.ui.onboarding.OnboardingActivity
import com.zenlelor.fit.ui.page.PageActivity
import com.zenlelor.fit.ui.profile.ProfileActivity
import com.zenlelor.fit.ui.profile.ProfileFragment
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Log in, register, forgot password, password reset and the session, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The same preferences file the app keeps user_access_token in; mode 0 is MODE_PRIVATE.
     */
    private val prefs get() = app.getSharedPreferences("com.zenlelor.fit", 0)

    /** Starts the app and opens its profile tab. */
    private fun profile(): ProfileFragment {
        StandIn.pointTheApp()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the item and idling commits the navigation, after which the host's primary
        // fragment is the profile screen.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_profile_screen
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as ProfileFragment
    }

    /** Clicks a logged-out profile button (login or register) and returns the sheet's form. */
    private inline fun <reified F : Fragment> ProfileFragment.openSheet(button: Int): View {
        // Right after start the button may not be in the profile's view yet, so the test waits for
        // it before clicking.
        StandIn.waitFor { view?.findViewById<View>(button) != null }
        requireView().findViewById<View>(button).performClick()
        var form: F? = null
        StandIn.waitFor {
            // Closed sheets can stay among the child fragments, so only one whose view is attached
            // to the window counts, and the last such one is taken.
            form = childFragmentManager.fragments.filterIsInstance<F>().lastOrNull { it.view?.isAttachedToWindow == true }
            form != null
        }
        // form is set inside the wait's lambda, hence the var and the !!.
        return form!!.requireView()
    }

    private fun View.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    private fun View.click(id: Int) = findViewById<View>(id).performClick()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * A field counts as marked when its layout's box stroke equals the resolved error_input_stroke
     * colour; it is compared as a colour int, not a resource id.
     */
    private fun View.isRed(id: Int) =
        findViewById<TextInputLayout>(id).boxStrokeColor == ContextCompat.getColor(context, R.color.error_input_stroke)

    /**
     * Only views that are shown match, so a hidden view holding the same text does not count.
     */
    private fun View.shows(text: String): Boolean =
        (this is TextView && isShown && this.text.toString() == text) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) })

    /**
     * Polls because errors from the server arrive after the click has returned.
     */
    private fun waitForText(view: View, id: Int, text: String) = StandIn.waitFor { view.text(id) == text }

    @Test
    fun logsInFromTheProfileTabAndSendsTheToken() {
        val profile = profile()
        // editProfileButton is the logged-out profile's login button here.
        val form = profile.openSheet<LoginFragment>(R.id.editProfileButton)
        form.type(R.id.emailInput, "demo@example.com")
        form.type(R.id.passwordInput, "demo123")
        form.click(R.id.loginButton)
        // AppEvent.LOGIN reloads the profile, whose call needs the kept token.
        StandIn.waitFor { profile.requireView().shows("demo@example.com") }
        // A non-empty token is stored, and no login sheet still has an attached view, so the sheet
        // has closed.
        assertTrue(prefs.getString("user_access_token", null)!!.isNotEmpty())
        assertTrue(profile.childFragmentManager.fragments.none { it.view?.isAttachedToWindow == true && it is LoginFragment })
    }

    @Test
    fun theLoginDeepLinkOpensTheSheetAndThenTheMainScreen() {
        StandIn.pointTheApp()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("examplefit://login"))
        // The manifest routes the login link to ProfileActivity; this is checked before the
        // activity is built from the same intent.
        assertEquals(ProfileActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        var form: LoginFragment? = null
        StandIn.waitFor {
            // The form sits several levels down: a fragment of the activity hosts ProfileFragment
            // as a child, which in turn hosts the login sheet.
            form = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ProfileFragment>().firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<LoginFragment>()?.firstOrNull { it.view?.isAttachedToWindow == true }
            form != null
        }
        form!!.requireView().type(R.id.emailInput, "demo@example.com")
        form!!.requireView().type(R.id.passwordInput, "demo123")
        form!!.requireView().click(R.id.loginButton)
        // A successful login from the link starts MainActivity; the wait ends at the first
        // recorded activity start.
        StandIn.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun loginChecksItsFieldsAndShowsTheServersFieldErrors() {
        val profile = profile()
        var form = profile.openSheet<LoginFragment>(R.id.editProfileButton)
        // Local checks run in order on each click: an empty e-mail first, then an empty password,
        // each with its message and its field marked.
        form.click(R.id.loginButton)
        assertEquals("E-Posta giriniz.", form.text(R.id.errorText))
        assertTrue(form.isRed(R.id.emailLayout))
        form.type(R.id.emailInput, "demo")
        form.click(R.id.loginButton)
        assertEquals("Şifre giriniz.", form.text(R.id.errorText))
        assertTrue(form.isRed(R.id.passwordLayout))
        form.type(R.id.passwordInput, "demo123")
        form.click(R.id.loginButton)
        // The malformed address's message comes after the click returns, so it is awaited rather
        // than asserted at once.
        waitForText(form, R.id.errorText, "Geçerli bir e-posta adresi giriniz.")
        // A wrong password: the server's field error marks the password field.
        form.type(R.id.emailInput, "demo@example.com")
        form.type(R.id.passwordInput, "wrong1")
        // Remember-me is ticked before a failing attempt; the e-mail is still kept, as the
        // reopened sheet shows.
        form.findViewById<CompoundButton>(R.id.rememberMeCheck).isChecked = true
        form.click(R.id.loginButton)
        waitForText(form, R.id.errorText, "Şifre hatalı.")
        // Only the password field is marked, and no token is stored.
        assertTrue(form.isRed(R.id.passwordLayout) && !form.isRed(R.id.emailLayout))
        assertNull(prefs.getString("user_access_token", null))
        // Remember-me kept the e-mail: the next sheet fills it in.
        form.rootView.findViewById<View>(R.id.icon).performClick()
        form = profile.openSheet<LoginFragment>(R.id.editProfileButton)
        assertEquals("demo@example.com", form.text(R.id.emailInput))
        assertTrue(form.findViewById<CompoundButton>(R.id.rememberMeCheck).isChecked)
    }

    /**
     * Fills every register field with values that pass the local checks and ticks both agreement
     * boxes; only the e-mail varies.
     */
    private fun View.fillRegister(email: String) {
        type(R.id.firstNameInput, "Ece")
        type(R.id.lastNameInput, "Yıldız")
        type(R.id.emailInput, email)
        type(R.id.passwordInput, "secret1")
        type(R.id.phoneInput, "5559876543")
        findViewById<CompoundButton>(R.id.termsCheckBox).isChecked = true
        findViewById<CompoundButton>(R.id.privacyCheckBox).isChecked = true
    }

    @Test
    fun registersFromTheProfileTabAndGoesOnToOnboarding() {
        val profile = profile()
        val form = profile.openSheet<RegisterFragment>(R.id.buyCampaignButton)
        // A new address each run, because the server keeps accounts between tests and refuses an
        // e-mail that is already taken.
        val email = "ece${System.nanoTime()}@example.com"
        form.fillRegister(email)
        // btnTriiCheck is the register sheet's submit button.
        form.click(R.id.btnTriiCheck)
        // Registering shows the new e-mail on the profile, stores a token and starts
        // OnboardingActivity.
        StandIn.waitFor { profile.requireView().shows(email) }
        assertTrue(prefs.getString("user_access_token", null)!!.isNotEmpty())
        val next = shadowOf(profile.requireActivity()).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
    }

    @Test
    fun registerChecksItsFieldsInOrderAndShowsTheServersFieldError() {
        val form = profile().openSheet<RegisterFragment>(R.id.buyCampaignButton)
        // Each step clicks submit with that field still empty, expects its message and red layout,
        // then types one character so the next click moves on. First and last name share a
        // message.
        val steps = listOf(
            Triple(R.id.firstNameInput, "Ad ve soyad giriniz.", R.id.firstNameLayout),
            Triple(R.id.lastNameInput, "Ad ve soyad giriniz.", R.id.lastNameLayout),
            Triple(R.id.emailInput, "E-Posta giriniz.", R.id.emailLayout),
            Triple(R.id.passwordInput, "Şifre giriniz.", R.id.passwordLayout),
            Triple(R.id.phoneInput, "Telefon numarası giriniz.", R.id.phoneLayout),
        )
        for ((input, message, layout) in steps) {
            form.click(R.id.btnTriiCheck)
            assertEquals(message, form.text(R.id.tvConfirmEmailDescriptor))
            assertTrue(form.isRed(layout))
            form.type(input, "x")
        }
        val agreement = "Üye olmak için sözleşmeleri onaylamanız gerekmektedir."
        // After the text fields pass, each agreement box is checked in turn; every click fails
        // with the same agreement message until both are ticked.
        for (box in listOf(R.id.termsCheckBox, R.id.privacyCheckBox)) {
            form.click(R.id.btnTriiCheck)
            assertEquals(agreement, form.text(R.id.tvConfirmEmailDescriptor))
            form.findViewById<CompoundButton>(box).isChecked = true
        }
        // The stand-in refuses a taken e-mail: its message, and the e-mail field marked.
        form.fillRegister("demo@example.com")
        form.click(R.id.btnTriiCheck)
        waitForText(form, R.id.tvConfirmEmailDescriptor, "Bu e-posta adresi ile kayıtlı bir üyelik var.")
        // Only the e-mail field is marked; the name fields stay unmarked.
        assertTrue(form.isRed(R.id.emailLayout) && !form.isRed(R.id.firstNameLayout))
    }

    @Test
    fun registerLinksOpenTheAgreementsAndTheApplicationPage() {
        val profile = profile()
        val form = profile.openSheet<RegisterFragment>(R.id.buyCampaignButton)
        val text = form.findViewById<TextView>(R.id.tvRedirectSignIn)
        // The sign-in line carries four clickable spans, matched in order to people_page_slugs
        // without its first entry.
        val spans = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        val slugs = app.resources.getStringArray(R.array.people_page_slugs).drop(1)
        assertEquals(4, spans.size)
        val activity = shadowOf(profile.requireActivity())
        // Each span starts PageActivity with its slug in the page extra.
        spans.forEachIndexed { i, span ->
            span.onClick(text)
            val page = activity.nextStartedActivity
            assertEquals(PageActivity::class.java.name, page.component?.className)
            assertEquals(slugs[i], page.getStringExtra("page"))
        }
        // btnRegister opens the application page as a plain URL intent, not as one of the app's
        // screens.
        form.click(R.id.btnRegister)
        assertEquals("https://training.example/profesyonel/basvuru", activity.nextStartedActivity.dataString)
    }

    /** The login sheet's forgot-password button starts ForgotPasswordActivity with the typed e-mail. */
    private fun forgotPassword(email: String): ForgotPasswordActivity {
        val profile = profile()
        val form = profile.openSheet<LoginFragment>(R.id.editProfileButton)
        form.type(R.id.emailInput, email)
        // ivViewPassword is the button that starts ForgotPasswordActivity. The recorded intent is
        // then used to build that activity, so it receives the typed e-mail.
        form.click(R.id.ivViewPassword)
        val started = shadowOf(profile.requireActivity()).nextStartedActivity
        return Robolectric.buildActivity(ForgotPasswordActivity::class.java, started).setup().get()
    }

    @Test
    fun forgotPasswordSendsTheMailForTheTypedEmail() {
        val screen = forgotPassword("demo@example.com")
        // The e-mail arrives prefilled, and a successful send reveals the title view.
        assertEquals("demo@example.com", screen.binding.inputField.text.toString())
        screen.binding.submitButton.performClick()
        StandIn.waitFor { screen.binding.titleView.isShown }
        assertEquals("Şifre sıfırlama bağlantısı e-posta adresinize gönderildi.", screen.binding.titleView.text.toString())
    }

    @Test
    fun forgotPasswordChecksTheEmailAndShowsTheServersError() {
        val screen = forgotPassword("")
        val message = screen.binding.messageView
        screen.binding.submitButton.performClick()
        // An empty address and then a malformed one are caught at once, without any request.
        assertEquals("E-Posta giriniz.", message.text.toString())
        screen.binding.inputField.setText("demo@")
        screen.binding.submitButton.performClick()
        assertEquals("Geçerli bir e-posta giriniz.", message.text.toString())
        screen.binding.inputField.setText("nobody@example.com")
        screen.binding.submitButton.performClick()
        // An unknown address goes to the server, so its message is awaited.
        StandIn.waitFor { message.text.toString() == "Bu e-posta adresi ile kayıtlı bir üyelik bulunamadı." }
    }

    @Test
    fun passwordResetFromTheMailedLinkSetsTheNewPassword() {
        // The stand-in prints the mailed link; the forgot-password screen asks for it.
        val out = System.out
        val mail = ByteArrayOutputStream()
        // System.out is swapped for a buffer with autoflush, since StandIn's server prints the
        // mailed link; the finally restores it even if the wait times out.
        System.setOut(PrintStream(mail, true))
        try {
            val screen = forgotPassword("demo@example.com")
            screen.binding.submitButton.performClick()
            StandIn.waitFor { screen.binding.titleView.isShown }
        } finally {
            System.setOut(out)
        }
        // The link is taken from the captured output by its scheme and token pattern; the !! fails
        // the test if none was printed.
        val link = Regex("examplefit://password-reset\\?token=\\w+").find(mail.toString())!!.value
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        assertEquals(PasswordResetActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        // A token the server doesn't know: the loading dialog closes again and the form stays.
        val stale = Robolectric.buildActivity(PasswordResetActivity::class.java, Intent(intent).setData(Uri.parse("examplefit://password-reset?token=stale"))).setup().get()
        stale.findViewById<View>(android.R.id.content).run { type(R.id.passwordInput, "demo123"); type(R.id.confirmPasswordInput, "demo123"); click(R.id.submitButton) }
        // The wait needs both the idle state and the Loading dialog's removal before it checks
        // that the screen stayed open.
        StandIn.waitFor { stale.viewModel.uiState.value is CreatePlanIdleState && stale.supportFragmentManager.findFragmentByTag("Loading") == null }
        assertFalse(stale.isFinishing)
        val reset = Robolectric.buildActivity(PasswordResetActivity::class.java, intent).setup().get()
        val root = reset.findViewById<View>(android.R.id.content)
        // The seed user's own password again: the other tests log in with it.
        root.type(R.id.passwordInput, "demo123")
        root.type(R.id.confirmPasswordInput, "demo123")
        root.click(R.id.submitButton)
        // tickMs moves the looper clock on each turn so that the message's animation can run and
        // the text is shown.
        StandIn.waitFor(tickMs = 100) { reset.window.decorView.shows("Şifreniz güncellendi.") }
        // Two more seconds on the clock let the delayed finish run, after which the activity is
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(reset.isFinishing)
    }

    @Test
    fun aLostSessionShowsTheLoggedOutProfileWithTheMessage() {
        // commit() writes at once, so the unknown token is in place before the app starts.
        prefs.edit().putString("user_access_token", "expired").commit()
        val profile = profile()
        StandIn.waitFor { profile.view?.findViewById<View>(R.id.editProfileButton) != null }
        // All four of the profile's calls have come back.
        StandIn.waitFor { profile.viewModel.uiState.value is app.result.ProfileRefreshEvent }
        // The refused session clears the stored token.
        assertNull(prefs.getString("user_access_token", null))
        // The clock is advanced while waiting so that the message's animation runs and the text
        // shows.
        StandIn.waitFor(tickMs = 100) { profile.requireActivity().window.decorView.shows("Oturum sonlandırıldı. Lütfen tekrar giriş yapınız.") }
    }
}
