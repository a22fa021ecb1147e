/*
 * Checks MainActivity's bottom navigation under Robolectric: the application class in use, five
 * tabs with home selected, each tab showing its root fragment, and reselecting a tab popping it to
 * its start destination. start() points the app at StandIn's server before the activity is built,
 * then idles the main looper so the first fragment transactions have run.
 */
package com.zenlelor.fit.ui.home

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenlelor.fit.DefactoFitApp
import com.zenlelor.fit.R
import com.zenlelor.fit.StandIn
import com.zenlelor.fit.ui.askcoach.AskCoachFragment
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment
import com.zenlelor.fit.ui.profile.ProfileFragment
import com.zenlelor.fit.ui.shopping.menu.ShoppingMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun start(): MainActivity {
        StandIn.pointTheApp()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MainActivity.bottomNav() = findViewById<BottomNavigationView>(R.id.bottom_navigation_view)

    /** The fragment shown by the selected tab's NavHostFragment. */
    private fun MainActivity.shownRoot(): Fragment? {
        // Unlike the shared shownRoot(), this one returns null when no fragment is shown; as a
        // member extension it is picked over the top-level one inside this class.
        val host = supportFragmentManager.primaryNavigationFragment as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment
    }

    private fun MainActivity.select(itemId: Int) {
        // Setting selectedItemId dispatches as a tap would; idling lets the fragment change finish
        // before the caller checks it.
        bottomNav().selectedItemId = itemId
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startsThroughTheAppWithFiveTabsAndTheHomeRoot() {
        val activity = start()
        assertTrue(RuntimeEnvironment.getApplication() is DefactoFitApp)
        // 5 menu items, one for each tab the next test visits.
        assertEquals(5, activity.bottomNav().menu.size())
        assertEquals(R.id.destination_home_screen, activity.bottomNav().selectedItemId)
        assertTrue(activity.shownRoot() is HomeFragment)
    }

    @Test
    fun selectingATabShowsItsRoot() {
        val activity = start()
        // Visits all five tabs and ends on home, so home's root is checked again after it was
        // left.
        activity.select(R.id.destination_markets_screen)
        assertTrue(activity.shownRoot() is ShoppingMenuFragment)
        activity.select(R.id.nav_lessons_screen)
        assertTrue(activity.shownRoot() is LessonsHomeFragment)
        activity.select(R.id.nav_profile_screen)
        assertTrue(activity.shownRoot() is ProfileFragment)
        activity.select(R.id.nav_coach_screen)
        assertTrue(activity.shownRoot() is AskCoachFragment)
        activity.select(R.id.destination_home_screen)
        assertTrue(activity.shownRoot() is HomeFragment)
    }

    @Test
    fun reselectingTheCurrentTabPopsItsBackStackToTheRoot() {
        val activity = start()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        // Navigates inside the home tab's own graph so there is a back stack to pop.
        host.navController.navigate(R.id.nav_sale_new_arrivals_screen)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_sale_new_arrivals_screen, host.navController.currentDestination?.id)
        // Selecting the already selected home tab is a reselect: afterwards the destination must
        // be the graph's start again, not the sale screen.
        activity.select(R.id.destination_home_screen)
        assertEquals(host.navController.graph.startDestinationId, host.navController.currentDestination?.id)
    }
}
