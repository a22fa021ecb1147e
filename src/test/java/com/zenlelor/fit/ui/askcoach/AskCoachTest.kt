/*
 * Drives the ask-coach tab of MainActivity under Robolectric. openCoach starts the app against
 * StandIn's server, can sign in first, and switches the bottom navigation to the coach tab. The
 * file-level helpers then type requests, wait for the recommended lessons, save them as a named
 * plan and walk back out. shown, the navigation host's primary fragment, is how each step finds
 * the screen on top, so any step that navigates must idle the main looper before reading it. The
 * tests check the texts, visibility, dialogs and started intents that each screen produces.
 */
package com.zenlelor.fit.ui.askcoach

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BottomSheetFragment
import app.ui.common.UserPrefs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenlelor.fit.R
import com.zenlelor.fit.StandIn
import com.zenlelor.fit.ui.course.signIn
import com.zenlelor.fit.ui.home.HomeFragment
import com.zenlelor.fit.ui.home.MainActivity
import com.zenlelor.fit.ui.plan.PlanDetailFragment
import com.zenlelor.fit.ui.plan.storedPlans
import com.zenlelor.fit.ui.player.VideoLessonActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Runs the tasks already due on the main looper without moving its clock; delayed work stays
 * queued.
 */
private fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * The activity's primary navigation fragment is its NavHostFragment, and that host's own primary
 * fragment, which may be null, is the destination on screen.
 */
private val MainActivity.host get() = supportFragmentManager.primaryNavigationFragment as NavHostFragment
private val MainActivity.shown: Fragment? get() = host.childFragmentManager.primaryNavigationFragment

/** Starts the app (signed in as a new user "Ada" when [signedIn]) and opens its ask-coach tab. */
private fun openCoach(signedIn: Boolean = true): Pair<MainActivity, AskCoachFragment> {
    StandIn.pointTheApp()
    // With signedIn false the tab opens for a guest, which the sign-in sheet test depends on.
    if (signedIn) signIn()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Setting selectedItemId goes through the same selection listener as a tap, and idle lets the
    // navigation commit before shown is read.
    main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_coach_screen
    idle()
    // The cast fails at once if the tab did not open the coach fragment.
    return main to main.shown as AskCoachFragment
}

/** Types [request] and clicks the generate button. */
private fun AskCoachFragment.ask(request: String) {
    binding.input.setText(request)
    // performClick runs the handler synchronously; any request it starts answers later, so callers
    // idle or wait afterwards.
    binding.button.performClick()
}

/** Asks for a morning yoga plan and waits for the recommended lessons. */
private fun AskCoachFragment.askForAPlan() {
    ask("Sabah yogası ve nefes")
    // The adapter may still be missing before the first answer, so a null adapter counts as zero
    // rows. The wait ends once at least one lesson is listed.
    StandIn.waitFor { (binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
}

/**
 * Depth-first search for a TextView whose text equals the given text exactly; hidden views match
 * too.
 */
private fun View.has(text: String): Boolean =
    (this is TextView && this.text.toString() == text) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).has(text) })

private fun RecyclerView.row(i: Int): View {
    // The list may never have been laid out in the test, so it is measured and given a fixed 1000
    // by 2000 box first. Only then does it have holders for the positions that fit; a row outside
    // that box has none and the !! throws.
    measure(0, 0)
    layout(0, 0, 1000, 2000)
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/** Goes on from a generated plan to the save screen, names the plan and saves it. */
private fun MainActivity.savePlan(coach: AskCoachFragment, name: String): CreatePlanSuccessFragment {
    // button1 leads from the answer to the save screen, which echoes the request in quotes; it
    // must match what askForAPlan typed.
    coach.binding.button1.performClick()
    idle()
    val save = shown as AskCoachCreatePlanFragment
    assertEquals("\"Sabah yogası ve nefes\"", save.binding.userInput.text.toString())
    // The save button stays disabled until a name is typed.
    assertFalse(save.binding.button.isEnabled)
    save.binding.input.setText(name)
    assertTrue(save.binding.button.isEnabled)
    save.binding.button.performClick()
    // Saving goes to the server, so the test waits for the success screen instead of idling once.
    StandIn.waitFor { shown is CreatePlanSuccessFragment }
    return shown as CreatePlanSuccessFragment
}

@RunWith(RobolectricTestRunner::class)
class AskCoachTest {

    @Test
    fun theCoachTabGreetsTheUserAndARequestShowsTheAnswerAndLessonsThatOpen() {
        val (main, coach) = openCoach()
        // The bottom app bar is hidden while the coach tab is on screen.
        assertFalse(main.findViewById<View>(R.id.bottom_app_bar).isShown)
        // The greeting is filled in only after the user's data comes back, so it is awaited.
        StandIn.waitFor { coach.binding.welcomeText.text.startsWith("Merhaba Ada,") }
        coach.askForAPlan()
        val b = coach.binding
        assertTrue(b.textView6.text.startsWith("İsteğine uygun"))
        val count = b.recyclerView.adapter!!.itemCount
        assertEquals("ÖNERİLEN DERSLER ($count)", b.textView9.text.toString())
        // Once an answer is shown, the generate button hides.
        assertFalse(b.button.isShown)
        // The answer card opens a sheet with the whole answer; its close icon closes it.
        b.layout.performClick()
        idle()
        // single() also checks that exactly one sheet is open.
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<BottomSheetFragment>().single()
        assertTrue(sheet.requireView().has(b.textView6.text.toString()))
        sheet.requireView().findViewById<View>(R.id.closeButton).performClick()
        idle()
        assertTrue(main.supportFragmentManager.fragments.none { it is BottomSheetFragment })
        // row lays the list out first, then takes the first recommended lesson's view.
        val lesson = b.recyclerView.row(0)
        assertEquals("Güneşe Selam", lesson.findViewById<TextView>(R.id.titleText).text.toString())
        lesson.performClick()
        // The tap starts VideoLessonActivity directly, with the lesson's id under the lesson_id
        // extra; -1 would mean the extra is missing.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(VideoLessonActivity::class.java.name, started.component!!.className)
        assertEquals(310, started.getIntExtra("lesson_id", -1))
        // Leaving with a plan on screen asks exit_sure; its "Evet" resets the screen.
        main.onBackPressedDispatcher.onBackPressed()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.window!!.decorView.has("Çıkmak istediğine emin misin?"))
        // In this dialog the negative button is the one that confirms. Afterwards the input is
        // empty, the generate button is back and the answer card is hidden.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("", b.input.text.toString())
        assertTrue(b.button.isShown)
        assertFalse(b.layout.isShown)
    }

    @Test
    fun theRecommendedLessonsAreSavedAsANamedPlan() {
        val (main, coach) = openCoach()
        coach.askForAPlan()
        val lessons = coach.binding.recyclerView.adapter!!.itemCount
        main.savePlan(coach, "Sabah Planım")
        // single() requires exactly one stored plan, so this test relies on starting with none
        // saved.
        val plan = storedPlans().single()
        assertEquals("Sabah Planım", plan.title)
        // The plan keeps every recommended lesson: its count equals the list's row count before
        // saving.
        assertEquals(lessons, plan.lessonCount)
    }

    @Test
    fun theCreatedPlanOpensItsDetailAndBackGoesToTheMainScreen() {
        val (main, coach) = openCoach()
        coach.askForAPlan()
        val lessons = coach.binding.recyclerView.adapter!!.itemCount
        val created = main.savePlan(coach, "Yoga")
        val title = created.requireView().findViewById<TextView>(R.id.title).text.toString()
        // The success title embeds both the lesson count and the plan's name.
        assertEquals("Senin için özel $lessons ders buldum ve Yoga adıyla planına kaydettim.", title)
        created.requireView().findViewById<View>(R.id.button).performClick()
        idle()
        val detail = main.shown as PlanDetailFragment
        // The detail screen fills its toolbar title after its data loads, so the title is awaited.
        StandIn.waitFor { detail.binding.toolbar.title == "Yoga" }
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        // Back from the plan detail does not return to the coach tab. It starts a new MainActivity
        // with FLAG_ACTIVITY_CLEAR_TASK set.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun aGuestGetsTheSignInSheetAndClosingItLeavesTheTab() {
        val (main, _) = openCoach(signedIn = false)
        // For a guest the tab opens a sign-in sheet at once; single() checks there is exactly one.
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<BottomSheetFragment>().single()
        // The sheet's icon closes it, and closing sends the navigation back to the home tab.
        sheet.requireView().findViewById<View>(R.id.icon).performClick()
        idle()
        assertEquals(R.id.destination_home_screen, main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)
        assertTrue(main.shown is HomeFragment)
    }

    @Test
    fun aBlankRequestShowsTheErrorAndSendsNothing() {
        val (_, coach) = openCoach()
        // Whitespace only counts as blank.
        coach.ask("   ")
        idle()
        assertEquals("Lütfen koçuna bir soru yaz.", coach.binding.textView7.text.toString())
        assertTrue(coach.binding.textView7.isShown)
        // No request starts: the loading flag stays false and no answer card appears.
        assertFalse(coach.isLoading)
        assertFalse(coach.binding.layout.isShown)
    }

    @Test
    fun theSendIconSendsAndWhileLoadingAsksFirst() {
        val (_, coach) = openCoach()
        coach.binding.input.setText("Sabah yogası ve nefes")
        // The send icon in binding3 starts the request just as the generate button does. isLoading
        // is true straight after the click because the reply has not come back.
        coach.binding3.sendButton.performClick()
        assertTrue(coach.isLoading)
        // A second tap while loading does not send again but shows a yes/no dialog.
        coach.binding3.sendButton.performClick()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        assertEquals("Evet", alert.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals("Hayır", alert.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
    }

    @Test
    fun aRefusedRequestShowsTheServersMessage() {
        val (_, coach) = openCoach()
        // Nothing in the catalogue matches: the stand-in answers invalid_user_input with its message.
        coach.ask("qwxz vbnm")
        // The error text view appears only when the refusal comes back.
        StandIn.waitFor { coach.binding.textView7.isShown }
        assertTrue(coach.binding.textView7.text.startsWith("Yazdıklarından bir plan çıkaramadım."))
        // A session the server no longer knows: its 401 body's message shows in the error layout.
        UserPrefs(RuntimeEnvironment.getApplication()).accessToken = "expired"
        coach.ask("Sabah yogası")
        // This refusal shows in the separate error layout, not in textView7.
        StandIn.waitFor { coach.binding.errorLayout.isShown }
        assertEquals("OTURUM BULUNAMADI. LÜTFEN GIRIŞ YAPINIZ.", coach.binding.errorText.text.toString())
    }
}
