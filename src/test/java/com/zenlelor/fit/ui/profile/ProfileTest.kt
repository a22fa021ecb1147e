/*
 * Drives the profile tab of MainActivity under Robolectric against the local API server at
 * StandIn.port. signedIn registers a fresh account over HttpURLConnection and writes its token
 * into the app's shared preferences, so the app starts signed in. call also seeds favorites, plans
 * and watched lessons for that user before the profile opens. Screens are reached by building
 * activities from the Intents that clicks record. Views are found by their shown text, with
 * StandIn.waitFor wherever content loads. The onboarding tests read the token field that
 * questions() sets.
 */
package com.zenlelor.fit.ui.profile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.result.ProfileSuccess
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenlelor.fit.R
import com.zenlelor.fit.StandIn
import com.zenlelor.fit.ui.coursedetail.CourseDetailActivity
import com.zenlelor.fit.ui.home.MainActivity
import com.zenlelor.fit.ui.onboarding.OnboardingActivity
import com.zenlelor.fit.ui.onboarding.OnboardingFragment
import com.zenlelor.fit.ui.page.PageActivity
import com.zenlelor.fit.ui.player.VideoLessonActivity
import java.net.HttpURLConnection
import java.net.URL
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

/** Profile, edit profile, log out, the watched and favorite lists, static pages and onboarding, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * Read on each use, so it always refers to the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Writing or removing user_access_token in this file is how the tests sign the app in or out.
     */
    private val prefs get() = app.getSharedPreferences("com.zenlelor.fit", 0)

    /** A new user of the stand-in (registered by its API), signed in on the device as a kept session. */
    private fun signedIn(): JsonObject {
        StandIn.pointTheApp()
        // nanoTime gives each registration a new email, so repeated runs do not collide on an
        // existing account.
        val email = "ada${System.nanoTime()}@example.com"
        val body = """{"email":"$email","firstname":"Ada","lastname":"Kaya","password":"secret1","telephone":"5551112233","agreement":true,"newsletter":true}"""
        val token = call("POST", "auth/register", null, body).getAsJsonObject("data").get("token").asString
        // commit writes synchronously, so the token is in place before profile() builds
        // MainActivity.
        prefs.edit().putString("user_access_token", token).commit()
        return JsonObject().apply { addProperty("email", email); addProperty("token", token) }
    }

    private fun call(method: String, path: String, token: String?, body: String? = null): JsonObject {
        // For a status of 400 or above, reading inputStream throws, so any failed setup call fails
        // the test.
        val c = URL("http://127.0.0.1:${StandIn.port}/api/$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            c.doOutput = true
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c.inputStream.use { JsonParser.parseReader(it.reader()).asJsonObject }
    }

    /** Starts the app and opens its profile tab. */
    private fun profile(): ProfileFragment {
        StandIn.pointTheApp()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_profile_screen
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the profile fragment only once its view exists.
        return (current(activity) as ProfileFragment).also { p -> StandIn.waitFor { p.view != null } }
    }

    private fun current(activity: MainActivity): Fragment {
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        // The shown screen is the nav host's primary navigation fragment, and the !! throws if
        // none is set yet.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Only shown views count, so a matching text inside a hidden layout is not found.
     */
    private fun View.find(text: String): TextView? = when {
        this is TextView && isShown && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    private fun View.shows(text: String) = find(text) != null

    /** Clicks the view showing [text], or its nearest parent that takes clicks. */
    private fun View.clickText(text: String) {
        StandIn.waitFor { shows(text) }
        var v: View = find(text)!!
        // Walks up the parents until one has a click listener, since the text view itself is often
        // not the clickable part.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTheSignedOutAndTheSignedInProfileWithItsLists() {
        StandIn.pointTheApp()
        var root = profile().requireView()
        // Without a stored token the profile is the signed-out one. editProfileButton appearing
        // shows that its view has been built.
        StandIn.waitFor { root.findViewById<View>(R.id.editProfileButton) != null }
        assertTrue(root.findViewById<View>(R.id.buyCampaignButton).isShown)
        assertTrue(root.shows("Diğer bilgiler") && root.shows("Hakkımızda"))
        assertEquals("Sürüm 1.8.7", root.findViewById<TextView>(R.id.versionText).text.toString())

        val user = signedIn()
        val token = user.get("token").asString
        // Seeds a favorite, a plan and a started lesson for the new user, so the signed-in profile
        // has each section to show.
        call("POST", "favorite?course_id=1", token)
        call("POST", "plan", token, """{"name":"Sabah planım"}""")
        call("POST", "lesson/301/start", token)
        // A fresh MainActivity is built so the profile loads with the new token and the seeded
        // data.
        root = profile().requireView()
        StandIn.waitFor { root.shows(user.get("email").asString) }
        assertTrue(root.shows("Ada Kaya"))
        // The onboarding button (not done yet) and the live button (the stand-in has a live room).
        assertTrue(root.findViewById<View>(R.id.actionButton).isShown && root.findViewById<View>(R.id.closeButton).isShown)
        for (text in listOf("Sabah planım", "İzlediklerim", "Favorilerim", "Profili düzenle", "Çıkış yap", "Diğer bilgiler")) {
            assertTrue(text, root.shows(text))
        }
    }

    @Test
    fun editsTheProfileAndShowsTheNewName() {
        signedIn()
        val profile = profile()
        val activity = profile.requireActivity() as MainActivity
        profile.requireView().clickText("Profili düzenle")
        val edit = current(activity) as EditProfileFragment
        val form = edit.requireView()
        assertEquals("Ada", form.findViewById<TextView>(R.id.firstNameInput).text.toString())
        assertEquals("5551112233", form.findViewById<TextView>(R.id.telephoneInput).text.toString())
        // A session the stand-in no longer knows: the error's message shows and the button comes back.
        val token = prefs.getString("user_access_token", null)
        // The real token is kept aside and replaced by one the server rejects, so the update takes
        // its error path.
        prefs.edit().putString("user_access_token", "expired").commit()
        form.findViewById<View>(R.id.updateButton).performClick()
        StandIn.waitFor(tickMs = 100) { activity.window.decorView.shows("Oturum sonlandırıldı. Lütfen tekrar giriş yapınız.") }
        assertTrue(form.findViewById<View>(R.id.updateButton).isEnabled)
        // The real token is restored before the second update, which then succeeds and navigates
        // back to the profile.
        prefs.edit().putString("user_access_token", token).commit()
        form.findViewById<TextView>(R.id.firstNameInput).text = "Ayşe"
        form.findViewById<View>(R.id.updateButton).performClick()
        StandIn.waitFor { current(activity) is ProfileFragment }
        // AppEvent.PLAN reloaded the profile: it holds the new name.
        val back = current(activity) as ProfileFragment
        StandIn.waitFor { (back.viewModel.uiState.value as? ProfileSuccess)?.response?.user?.firstname == "Ayşe" }
        // Robolectric drops the re-created list's pending layout (height 0, no rows): ask for the next frame's.
        val list = back.requireView().findViewById<RecyclerView>(R.id.recyclerView).apply { requestLayout() }
        StandIn.waitFor { list.shows("Ayşe Kaya") }
    }

    @Test
    fun logsOutFromTheMenu() {
        signedIn()
        val root = profile().requireView()
        root.clickText("Çıkış yap")
        // After logout the profile rebuilds in its signed-out form, and the token key is removed
        // from the preferences.
        StandIn.waitFor { root.findViewById<View>(R.id.editProfileButton)?.isShown == true }
        assertNull(prefs.getString("user_access_token", null))
    }

    @Test
    fun theWatchedAndFavoriteListsOpenTheirRows() {
        val token = signedIn().get("token").asString
        call("POST", "favorite?course_id=1", token)
        call("POST", "lesson/301/start", token)
        val profile = profile()
        val started = shadowOf(profile.requireActivity())
        // Each triple holds the header text, the list screen that its title starts, and the screen
        // that a list row starts.
        for ((header, screen, next) in listOf(
            Triple("İzlediklerim", AllWatchedVideosActivity::class.java, VideoLessonActivity::class.java),
            Triple("Favorilerim", CourseListActivity::class.java, CourseDetailActivity::class.java),
        )) {
            StandIn.waitFor { profile.requireView().shows(header) }
            (profile.requireView().find(header)!!.parent as ViewGroup).findViewById<View>(R.id.title).performClick()
            val intent = started.nextStartedActivity
            assertEquals(screen.name, intent.component?.className)
            // The list screen is built from the recorded Intent, and its first row appears only
            // once its data has loaded.
            val list = Robolectric.buildActivity(screen, intent).setup().get()
            val rows = list.findViewById<RecyclerView>(R.id.list)
            StandIn.waitFor { rows.findViewHolderForAdapterPosition(0) != null }
            rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            assertEquals(next.name, shadowOf(list).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun theOtherInfosOpenTheirPagesAndAnUnknownPageShowsTheError() {
        val profile = profile()
        profile.requireView().clickText("Hakkımızda")
        val intent = shadowOf(profile.requireActivity()).nextStartedActivity
        assertEquals("hakkimizda", intent.getStringExtra("page"))
        val page = Robolectric.buildActivity(PageActivity::class.java, intent).setup().get()
        val toolbar = page.findViewById<Toolbar>(R.id.toolbar)
        StandIn.waitFor { toolbar.title == "Hakkımızda" }
        // The shadow WebView records the last URL it was asked to load, which is all this checks
        // of the page.
        assertTrue(shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl.endsWith("/pages/hakkimizda"))
        assertEquals("v1.8.7", page.findViewById<TextView>(R.id.versionText).text.toString())

        // A copy of the about Intent with an unknown slug and about set to false. The error text
        // shows and the version line stays hidden.
        val unknown = Robolectric.buildActivity(PageActivity::class.java, Intent(intent).putExtra("page", "yok")
            .putExtra("about", false)).setup().get()
        StandIn.waitFor(tickMs = 100) { unknown.window.decorView.shows("Sayfa bulunamadı.") }
        assertFalse(unknown.findViewById<View>(R.id.versionText).isShown)
    }

    /**
     * Set by questions() and read after the onboarding is finished, to check the server's profile.
     */
    private var token = ""

    /** The signed-in profile's onboarding button opens onboarding; its intro's start button shows the questions. */
    private fun questions(): Pair<OnboardingActivity, OnboardingFragment> {
        token = signedIn().get("token").asString
        val profile = profile()
        // The onboarding button shows only after the signed-in profile has loaded.
        StandIn.waitFor { profile.view?.findViewById<View>(R.id.actionButton)?.isShown == true }
        profile.requireView().findViewById<View>(R.id.actionButton).performClick()
        val intent = shadowOf(profile.requireActivity()).nextStartedActivity
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        // startButton on the intro moves to the questions fragment inside the activity's nav host.
        activity.findViewById<View>(R.id.startButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as OnboardingFragment
        StandIn.waitFor { fragment.view?.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(0) != null }
        return activity to fragment
    }

    private fun OnboardingFragment.choose(vararg positions: Int) {
        val list = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        for (i in positions) {
            // Scrolls first, then measures and lays out at the list's current size, so the holder
            // for position i is bound before it is clicked.
            list.scrollToPosition(i)
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Indexes of the current step's choices whose isSelected is true. A null value counts as not
     * selected.
     */
    private fun OnboardingFragment.selected() = viewModel.onboardings.value[viewModel.currentStep.value].choices
        .mapIndexedNotNull { i, c -> i.takeIf { c.isSelected == true } }

    @Test
    fun answersTheOnboardingQuestionsStepByStepAndOpensTheMainScreen() {
        val (activity, fragment) = questions()
        val view = fragment.requireView()
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val next = view.findViewById<TextView>(R.id.continueButton)
        assertEquals("1/3", toolbar.title)
        assertEquals("HEDEFIN NEDIR?".replace("I", "İ"), view.findViewById<TextView>(R.id.questionView).text.toString())
        assertFalse(next.isEnabled)
        fragment.choose(0)
        assertTrue(next.isEnabled)
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2/3", toolbar.title)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertEquals("1/3", toolbar.title)
        // The answer given before going back is kept, so continue works without choosing again.
        next.performClick()
        fragment.choose(1)
        next.performClick()
        fragment.choose(1)
        assertEquals("3/3", toolbar.title)
        assertEquals("BAŞLA", next.text.toString())
        next.performClick()
        // The finish waits on the server, so this polls with peek, which leaves the Intent in
        // place, and then reads it.
        StandIn.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val user = call("GET", "profile", token).getAsJsonObject("data").getAsJsonObject("user")
        assertTrue(user.get("hasOnboarding").asBoolean)
    }

    @Test
    fun theIntroSkipsToTheMainScreen() {
        StandIn.pointTheApp()
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // linkText is the intro's skip link, and no sign-in is needed for it.
        activity.findViewById<View>(R.id.linkText).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun refusesAFifthChoiceAndAnExclusiveChoiceClearsTheOthers() {
        val (_, fragment) = questions()
        // Five positions are clicked, but the fifth click is refused, so only positions 0 to 3 end
        // up selected.
        fragment.choose(0, 1, 2, 3, 4)
        assertEquals(listOf(0, 1, 2, 3), fragment.selected())
        fragment.choose(3)
        fragment.requireView().findViewById<View>(R.id.continueButton).performClick()
        fragment.choose(0)
        fragment.requireView().findViewById<View>(R.id.continueButton).performClick()
        // Question 3: "none" is exclusive; picking it clears the picked equipment.
        fragment.choose(1, 2)
        assertEquals(listOf(1, 2), fragment.selected())
        fragment.choose(0)
        assertEquals(listOf(0), fragment.selected())
    }
}
