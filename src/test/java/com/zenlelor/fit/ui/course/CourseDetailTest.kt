/*
 * Shared helpers for the course tests, which ChapterTest also imports, followed by the course
 * detail tests themselves. signIn registers a new user through the app's own AuthRepository and
 * stores the token, so it has to run before any screen that needs a signed-in user.
 * openCourseFromHome and courseLink both lead to a CourseDetailActivity, from which detail reaches
 * the CourseDetailFragment and chapterButton the open button of a chapter row. The tests check the
 * detail's texts, sheets, share and author intents, link replacement, favorites, guest prompts and
 * an unknown course.
 */
package com.zenlelor.fit.ui.course

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.CoreComponent
import app.ui.common.AppEventBus
import app.ui.common.BottomSheetFragment
import com.zenlelor.fit.DefactoFitApp
import com.zenlelor.fit.R
import com.zenlelor.fit.StandIn
import com.zenlelor.fit.base.AppEvent
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.authentication.LoginResponse
import com.zenlelor.fit.data.authentication.RegisterRequest
import com.zenlelor.fit.repository.AuthRepository
import com.zenlelor.fit.ui.coursedetail.CourseDetailActivity
import com.zenlelor.fit.ui.home.HomeFragment
import com.zenlelor.fit.ui.home.MainActivity
import com.zenlelor.fit.ui.pro.ProDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Signs a new user up through the app's AuthRepository and keeps the token as the app does. */
internal fun signIn() {
    val app = RuntimeEnvironment.getApplication() as DefactoFitApp
    // The repository comes from the app's generated component, so registration goes through the
    // same AuthRepository, and the same userPrefs, that the app uses.
    val auth = (app.generatedComponent() as CoreComponent).authRepositoryProvider.get() as AuthRepository
    val request = RegisterRequest("course${System.nanoTime()}@example.com", "Ada", "Kurs", "secret1", null, true, null)
    // The cast throws ClassCastException if registration does not return Result.Success.
    val result = runBlocking(Dispatchers.IO) { auth.register(request) } as Result.Success
    auth.userPrefs.userAccessToken = (result.value as LoginResponse).token
}

/** Starts the app and clicks the first card of the home tab's course row. */
internal fun openCourseFromHome(): CourseDetailActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val home = (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as HomeFragment
    val list = home.requireView().findViewById<RecyclerView>(R.id.recyclerView)
    var card: View? = null
    // Each try scrolls every home row into view and idles the main looper so that it is bound, and
    // rows without a holder are skipped. The card is the first item of the inner list in the row
    // titled with R.string.courses; if several rows match, the last one wins.
    StandIn.waitFor {
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            val row = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (row.findViewById<TextView>(R.id.titleText)?.text == home.getString(R.string.courses)) {
                card = row.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)?.itemView
            }
        }
        card != null
    }
    card!!.performClick()
    // The card click only queues an intent, so the detail activity is built from it.
    return Robolectric.buildActivity(CourseDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
}

/** A course link as a notification or a shared link sends it, resolved through the manifest. */
internal fun courseLink(id: Any): Intent {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("examplefit://course?id=$id"))
    // Resolving through the manifest tests that the link's scheme reaches CourseDetailActivity;
    // the !! fails if no activity matches.
    val found = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
    return intent.setClassName(found.packageName, found.name)
}

internal fun CourseDetailActivity.detail(): CourseDetailFragment =
    (supportFragmentManager.primaryNavigationFragment as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as CourseDetailFragment

/** Lays out the chapter list and returns the open button of chapter row [i]. */
internal fun CourseDetailFragment.chapterButton(i: Int): View {
    // measure(0, 0) passes an unspecified spec, and the 1000 by 1000 layout creates holders for
    // the visible rows. The !! fails if row i has no holder.
    binding.itemList.measure(0, 0)
    binding.itemList.layout(0, 0, 1000, 1000)
    return binding.itemList.findViewHolderForAdapterPosition(i)!!.itemView.findViewById(R.id.chapterPlay)
}

/**
 * Texts are collected depth first in child order, and views that are neither a TextView nor a
 * group contribute nothing.
 */
private fun View.texts(): List<String> = when {
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CourseDetailTest {

    @Test
    fun aCourseCardOnHomeOpensItsDetailWithChaptersShareAndAuthor() {
        StandIn.pointTheApp()
        val fragment = openCourseFromHome().detail()
        val b = fragment.binding
        StandIn.waitFor { b.footerText.text.isNotEmpty() && b.showMoreText.visibility == View.VISIBLE }
        assertEquals("Sıfırdan Pilates", b.footerText.text.toString())
        // The line joins category, level and lesson count.
        assertEquals("Pilates | Başlangıç | 2 Ders", b.phoneText.text.toString())
        assertTrue(b.emailText.text.startsWith("Pilatese yeni başlayanlar"))
        assertEquals("Ayşe Yılmaz", b.addressText.text.toString())
        assertEquals(1, b.itemList.adapter!!.itemCount)
        // A visible cancelButton here means the course is not yet a favorite.
        assertEquals(View.VISIBLE, b.cancelButton.visibility)
        b.showMoreText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single fails unless exactly one bottom sheet is open, which is the one with the full
        // description.
        val sheet = fragment.childFragmentManager.fragments.single { it is BottomSheetFragment }
        assertTrue(sheet.requireView().texts().any { it.startsWith("Pilatese yeni başlayanlar") })

        // closeButton starts the share chooser, and avatarImage opens the author.
        b.closeButton.performClick()
        val share = shadowOf(fragment.requireActivity()).nextStartedActivity
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text is passed as the message so that a failing check shows what was shared.
        assertTrue(text, text.startsWith("Sıfırdan Pilates - Ayşe Yılmaz - https://app.example/course?id=1"))
        b.avatarImage.performClick()
        val author = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ProDetailActivity::class.java.name, author.component!!.className)
        assertEquals(1, author.getIntExtra("proId", 0))
    }

    @Test
    fun aCourseLinkOpensThatCourseAndALinkToTheOpenScreenReplacesIt() {
        StandIn.pointTheApp()
        val controller = Robolectric.buildActivity(CourseDetailActivity::class.java, courseLink(3)).setup()
        StandIn.waitFor { controller.get().detail().binding.footerText.text.toString() == "Evde HIIT" }
        // Recreated (a rotation), the screen keeps the linked course.
        controller.recreate()
        StandIn.waitFor { controller.get().detail().binding.footerText.text.toString() == "Evde HIIT" }
        // The course id survives recreation and matches the link's id of 3.
        assertEquals(3, controller.get().detail().courseId)
        // A new link delivered to the open activity replaces the course it shows.
        controller.newIntent(courseLink(4))
        StandIn.waitFor { controller.get().detail().binding.footerText.text.toString() == "Dambıl ile Tüm Vücut" }
        assertEquals(4, controller.get().detail().courseId)
    }

    @Test
    fun favoriteAddsAndRemovesTheCourse() {
        StandIn.pointTheApp()
        signIn()
        val fragment = openCourseFromHome().detail()
        val b = fragment.binding
        StandIn.waitFor { b.cancelButton.visibility == View.VISIBLE }
        val events = mutableListOf<AppEvent>()
        // Events are collected on the main dispatcher, and idling the looper lets the collector
        // start before the first click.
        val job = CoroutineScope(Dispatchers.Main).launch { fragment.eventBus.events.collect { events += it } }
        shadowOf(Looper.getMainLooper()).idle()

        b.cancelButton.performClick()
        // Adding the favorite swaps the buttons and sends one FAVORITE event.
        StandIn.waitFor { b.confirmButton.visibility == View.VISIBLE && events.size == 1 }
        assertEquals(View.GONE, b.cancelButton.visibility)
        b.confirmButton.performClick()
        // Removing it swaps them back and sends a second FAVORITE event.
        StandIn.waitFor { b.cancelButton.visibility == View.VISIBLE && events.size == 2 }
        assertEquals(View.GONE, b.confirmButton.visibility)
        assertEquals(listOf(AppEvent.FAVORITE, AppEvent.FAVORITE), events)
        // Cancelling the job stops the collector once the test is over.
        job.cancel()
    }

    @Test
    fun aGuestIsAskedToSignInForAFavoriteOrAChapter() {
        StandIn.pointTheApp()
        val fragment = openCourseFromHome().detail()
        StandIn.waitFor { fragment.binding.itemList.adapter?.itemCount == 1 }
        fun sheets() = fragment.childFragmentManager.fragments.count { it is BottomSheetFragment }

        // As a guest, the favorite click opens a sign-in sheet.
        fragment.binding.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, sheets())
        fragment.chapterButton(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The chapter click adds a second sheet instead of opening the chapter, so no activity is
        // started.
        assertEquals(2, sheets())
        assertEquals(null, shadowOf(fragment.requireActivity()).nextStartedActivity)
    }

    @Test
    fun aCourseTheBackEndDoesNotKnowShowsItsMessage() {
        StandIn.pointTheApp()
        val activity = Robolectric.buildActivity(CourseDetailActivity::class.java, courseLink(999)).setup().get()
        // Course 999 is unknown, so the screen shows the error text, which is looked for among
        // every text in the window.
        StandIn.waitFor(tickMs = 100) { "Kurs bulunamadı." in activity.window.decorView.texts() }
    }
}
