/*
 * Drives MainActivity's home and lessons tabs under Robolectric, against the server on
 * StandIn.port, and checks where each tap, pull-to-refresh, login event, back press and tab switch
 * leads. Each test calls StandIn.pointTheApp() before start() builds the activity and waits for
 * the home banners. signInAsDemo() must run before start() for the first loads to be the user's,
 * or else be followed by the LOGIN event. card() binds a row and one of its inner cards so
 * clickOn() can tap it. clickOn() returns the started intent or the destination's entry name, and
 * opened() checks that intent's target and reads one int extra.
 */
package com.zenlelor.fit.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.result.HomePartialSuccess
import app.result.HomeSuccess
import app.ui.common.BottomSheetFragment
import app.ui.common.UserPrefs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.zenlelor.fit.R
import com.zenlelor.fit.StandIn
import com.zenlelor.fit.base.AppEvent
import com.zenlelor.fit.ui.category.SerieDetailActivity
import com.zenlelor.fit.ui.coursedetail.CourseDetailActivity
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment
import com.zenlelor.fit.ui.liveevent.LiveBroadcastActivity
import com.zenlelor.fit.ui.pro.ProDetailActivity
import com.zenlelor.fit.ui.profile.ProfileActivity
import com.zenlelor.fit.ui.search.SearchActivity
import java.time.Duration
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

/** Signs the seed's demo user in on the stand-in and keeps the token as the app's login does. */
internal fun signInAsDemo() {
    // Runs synchronously on the test thread, so the token is stored before the caller goes on; use
    // closes the response, and a missing body or data.token field fails the test here.
    val login = OkHttpClient().newCall(
        Request.Builder().url("http://127.0.0.1:${StandIn.port}/api/auth/login")
            .post("""{"email":"demo@example.com","password":"demo123"}""".toRequestBody("application/json".toMediaType()))
            .build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    UserPrefs(RuntimeEnvironment.getApplication()).accessToken = login["data"].asJsonObject["token"].asString
}

/**
 * Runs the main-looper tasks already due, such as fragment transactions; tasks posted with a delay
 * stay queued, which is why the scroll test advances the clock instead.
 */
private fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Lays out row [row] of the screen's list and card [card] of its inner list (the row itself if it has none). */
private fun Fragment.card(row: Int, card: Int): View {
    // Scrolling first lets the next layout bind position i; the fixed 1000 by 1000 px bounds do
    // not depend on the list's current size, and findViewHolderForAdapterPosition!! fails the test
    // if i still was not bound.
    fun RecyclerView.layOut(i: Int): View {
        scrollToPosition(i)
        measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 1000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }
    // Depth-first search: the view itself if it is a RecyclerView, else the first RecyclerView
    // among its descendants in child order, or null.
    fun View.inner(): RecyclerView? = when (this) {
        is RecyclerView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).inner() }
        else -> null
    }
    val rowView = requireView().findViewById<RecyclerView>(R.id.recyclerView).layOut(row)
    // For card(2, 4) the outer list binds row 2 and its inner list binds position 4, the "see all"
    // tile after four experts; a row with no inner list is returned itself, whatever card is.
    return rowView.inner()?.layOut(card) ?: rowView
}

/** Clicks [view] and returns what the click started: the activity intent, or the tab's destination. */
private fun MainActivity.clickOn(view: View): Any? {
    // The primary navigation fragment is the selected tab's host, so start and destination are
    // both read on that tab's graph.
    val host = supportFragmentManager.primaryNavigationFragment as NavHostFragment
    val start = host.navController.currentDestination!!.id
    view.performClick()
    idle()
    // nextStartedActivity takes the intent off the shadow's queue, so each call sees only what
    // this click started, or null.
    val started = shadowOf(this).nextStartedActivity
    val destination = host.navController.currentDestination!!.id
    // Popping back keeps the next clickOn() on the same screen; when a click both starts an
    // activity and navigates, only the intent is returned.
    if (destination != start) host.navController.popBackStack().also { idle() }
    // If nothing started and nothing navigated, destination equals start and the current screen's
    // own entry name comes back, as "lessonsHomeFragment" does for the guest's live card.
    return started ?: resources.getResourceEntryName(destination)
}

/**
 * Casts the clickOn() result to Intent, so a click that only navigated fails with a cast error;
 * asserts the target class and returns the int extra for key, or -1 when it is absent.
 */
private fun Any?.opened(cls: Class<*>, key: String): Int {
    assertEquals(cls.name, (this as Intent).component!!.className)
    return getIntExtra(key, -1)
}

@RunWith(RobolectricTestRunner::class)
class HomeActionsTest {

    /**
     * setup() takes the activity through create, start and resume; waiting for HomeSuccess lets
     * each test read the home list after the banners have arrived.
     */
    private fun start(): Pair<MainActivity, HomeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.shownRoot() as HomeFragment
        StandIn.waitFor { home.viewModel.banners.value is HomeSuccess }
        return activity to home
    }

    /**
     * Setting selectedItemId makes the bottom navigation dispatch as a tap would; idle() lets the
     * fragment change run so shownRoot() sees the new tab.
     */
    private fun MainActivity.select(item: Int) {
        findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = item
        idle()
    }

    private fun MainActivity.openLessons(): LessonsHomeFragment {
        select(R.id.nav_lessons_screen)
        val lessons = shownRoot() as LessonsHomeFragment
        StandIn.waitFor { lessons.viewModel.lessonsStateFlow.value is HomePartialSuccess }
        return lessons
    }

    private fun SwipeRefreshLayout.pull() {
        // Reads the private mListener field by reflection and calls onRefresh() directly, doing
        // what a finished swipe does without touch events; the spinner is not set refreshing, and
        // a renamed field throws NoSuchFieldException.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun pullToRefreshAndTheLoginEventClearAndRefillTheFeed() {
        // Every test points the app before start(), so the activity's first loads reach StandIn's
        // server.
        StandIn.pointTheApp()
        val (activity, home) = start()
        assertEquals("Ana Sayfa", home.rows().first().title)
        assertFalse(activity.openLessons().hasMorePages) // loaded as a guest
        // A login on the profile tab (AppEventBus LOGIN) reloads the feed of the tab behind it:
        // live-course-user answers for the user.
        signInAsDemo()
        // The profile tab is selected first so that home and lessons are tabs behind it when the
        // event comes; emit suspends, hence the coroutine on home's lifecycleScope.
        activity.select(R.id.nav_profile_screen)
        home.lifecycleScope.launch { home.eventBus.emit(AppEvent.LOGIN) }
        val lessons = activity.openLessons()
        val list = lessons.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // hasMorePages becomes true only with the signed-in answer; as a guest it stayed false
        // above.
        StandIn.waitFor { lessons.hasMorePages }
        lessons.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).pull()
        // Checked without idling: the refresh empties the adapter inside onRefresh(), before the
        // reload answers.
        assertEquals(0, list.adapter!!.itemCount)
        StandIn.waitFor { lessons.viewModel.lessonsStateFlow.value is HomePartialSuccess && list.adapter!!.itemCount > 0 }
        // 0 in between and 13 after show that the old rows were dropped and the signed-in list
        // loaded in their place.
        assertEquals(13, list.adapter!!.itemCount)

        activity.select(R.id.destination_home_screen)
        // shownRoot() is read again after the switch because it gives whichever fragment the tab
        // shows now.
        val signedIn = activity.shownRoot() as HomeFragment
        signedIn.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).pull()
        // Waits for both the reloaded banners and the signed-in greeting as first title, replacing
        // the guest title asserted at the start.
        StandIn.waitFor { signedIn.viewModel.banners.value is HomeSuccess && signedIn.rows().first().title == "Merhaba Deniz," }
    }

    @Test
    fun searchShopAndAvatarOpenTheirScreensAndBackGoesHomeThenQuits() {
        StandIn.pointTheApp()
        val (activity, home) = start()
        // Each clickOn() pops any navigation it caused, so the next line taps the same home screen
        // again.
        assertEquals(SearchActivity::class.java.name, (activity.clickOn(home.requireView().findViewById(R.id.searchInput)) as Intent).component!!.className)
        assertEquals(ProfileActivity::class.java.name, (activity.clickOn(home.requireView().findViewById(R.id.profileLayout)) as Intent).component!!.className)

        val lessons = activity.openLessons().requireView()
        // On the lessons tab, search and shop navigate inside the tab's graph and come back as
        // entry names, while the avatar still starts ProfileActivity.
        assertEquals("searchFragment", activity.clickOn(lessons.findViewById(R.id.searchInput)))
        assertEquals("shoppingFragment", activity.clickOn(lessons.findViewById(R.id.shopLayout)))
        assertEquals(ProfileActivity::class.java.name, (activity.clickOn(lessons.findViewById(R.id.profileLayout)) as Intent).component!!.className)

        // Back on the lessons tab's root goes to the home tab; on home the first back only arms the second.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.shownRoot() is HomeFragment)
        // No idle() is needed on home: isFinishing reflects a finish() made during the press
        // itself.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun homeCardsOpenTheCourseSeriesExpertOrBannerAndTheSeeAllTilesTheirLists() {
        StandIn.pointTheApp()
        val (activity, home) = start()
        // Rows as in HomeTest: 0 banner pager, 2 experts (4 + "see all"), 5 series (3 + "see all"), 8 courses, 10 pilates (2 + "see all").
        assertEquals("http://127.0.0.1:${StandIn.port}/?path=26", (activity.clickOn(home.card(0, 0)) as Intent).dataString)
        // 1 and 9 are the ids of the first expert and first series in the server's answers; -1
        // would mean the extra was missing.
        assertEquals(1, activity.clickOn(home.card(2, 0)).opened(ProDetailActivity::class.java, "proId"))
        // Each "see all" tile sits at the index equal to its row's card count: 4 for four experts,
        // 3 for three series, 2 for two pilates courses.
        assertEquals("nav_pros", activity.clickOn(home.card(2, 4)))
        assertEquals(9, activity.clickOn(home.card(5, 0)).opened(SerieDetailActivity::class.java, "serie_id"))
        assertEquals("nav_categories", activity.clickOn(home.card(5, 3)))
        assertEquals(1, activity.clickOn(home.card(8, 0)).opened(CourseDetailActivity::class.java, "courseId"))
        // The courses row and the pilates row both open their first course with courseId 1.
        assertEquals(1, activity.clickOn(home.card(10, 0)).opened(CourseDetailActivity::class.java, "courseId"))
        assertEquals("categoryFragment", activity.clickOn(home.card(10, 2)))
    }

    @Test
    fun lessonsCardsOpenTheirScreensAndAGuestsLiveClassTheSignInSheet() {
        StandIn.pointTheApp()
        val (activity, _) = start()
        val lessons = activity.openLessons()
        // Rows as in LessonsHomeTest: 0 banner pager, 1 lives, 2 experts (4 + "see all"), 5 series, 7 courses.
        assertEquals("http://127.0.0.1:${StandIn.port}/", (activity.clickOn(lessons.card(0, 1)) as Intent).dataString)
        assertEquals(2, activity.clickOn(lessons.card(2, 1)).opened(ProDetailActivity::class.java, "proId"))
        assertEquals("nav_proseries", activity.clickOn(lessons.card(2, 4)))
        assertEquals(9, activity.clickOn(lessons.card(5, 0)).opened(SerieDetailActivity::class.java, "serie_id"))
        assertEquals(1, activity.clickOn(lessons.card(7, 0)).opened(CourseDetailActivity::class.java, "courseId"))
        // Tapped last: as a guest the live class neither navigates nor starts an activity, so
        // clickOn() returns the current root's entry name, and the sign-in sheet is among the
        // lessons fragment's children.
        assertEquals("lessonsHomeFragment", activity.clickOn(lessons.card(1, 0)))
        assertTrue(lessons.childFragmentManager.fragments.any { it is BottomSheetFragment })
    }

    @Test
    fun aSignedInUsersLiveClassOpensTheBroadcastWhenOnAndTheCalendarWhenOff() {
        StandIn.pointTheApp()
        // Signing in before start() makes the first loads, the live classes included, answer for
        // the user.
        signInAsDemo()
        val (activity, _) = start()
        val lessons = activity.openLessons()
        val live = activity.clickOn(lessons.card(1, 0)) as Intent
        assertEquals(LiveBroadcastActivity::class.java.name, live.component!!.className)
        assertEquals("pil-live-001", live.getStringExtra("room_broadcaster_code"))
        // Card 1 of the lives row is a class that is not on now, so it opens a VIEW intent on the
        // calendar URL instead of the broadcast.
        val calendar = activity.clickOn(lessons.card(1, 1)) as Intent
        assertEquals(Intent.ACTION_VIEW, calendar.action)
        assertTrue(calendar.dataString!!.contains("mobil-takvim"))
        // A signed-in user gets no sign-in sheet, unlike the guest in the test above.
        assertFalse(lessons.childFragmentManager.fragments.any { it is BottomSheetFragment })
    }

    @Test
    fun switchingBackToTheHomeTabScrollsItsListToTheTop() {
        StandIn.pointTheApp()
        val (activity, home) = start()
        val list = home.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(6, 0)
        idle()
        activity.select(R.id.nav_lessons_screen)
        activity.select(R.id.destination_home_screen)
        // getBinding7() reaches the list of the fragment shown after the switch back.
        val shown = (activity.shownRoot() as HomeFragment).getBinding7().recyclerView.layoutManager as LinearLayoutManager
        // Prints the position before the clock moves, for diagnosis only; nothing asserts on it.
        println("before reset: ${shown.findFirstVisibleItemPosition()}")
        // idleFor advances the main looper's clock by 100 ms and runs tasks that come due in that
        // time, which a plain idle() would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(0, shown.findFirstVisibleItemPosition())
    }
}
