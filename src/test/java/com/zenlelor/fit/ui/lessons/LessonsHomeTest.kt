/*
 * Checks the lessons tab's rows against StandIn's server and against a server seeded with faults,
 * reusing Row, rows(), shownRoot(), standInWith() and faults from the home tests. openLessons()
 * builds MainActivity, selects the lessons tab and waits for HomePartialSuccess, so
 * StandIn.pointTheApp() and any standInWith() must come before it.
 */
package com.zenlelor.fit.ui.lessons

import android.os.Looper
import app.result.HomePartialSuccess
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenlelor.fit.R
import com.zenlelor.fit.StandIn
import com.zenlelor.fit.ui.home.MainActivity
import com.zenlelor.fit.ui.home.Row
import com.zenlelor.fit.ui.home.faults
import com.zenlelor.fit.ui.home.rows
import com.zenlelor.fit.ui.home.shownRoot
import com.zenlelor.fit.ui.home.standInWith
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class LessonsHomeTest {

    /** Starts the app and opens the lessons tab from the bottom navigation. */
    private fun openLessons(): LessonsHomeFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_lessons_screen
        // Idling lets the tab's fragment be shown before shownRoot() reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val lessons = activity.shownRoot() as LessonsHomeFragment
        StandIn.waitFor { lessons.viewModel.lessonsStateFlow.value is HomePartialSuccess }
        return lessons
    }

    @Test
    fun showsTheRowsInTheCodesOrderEachFromItsEndpoint() {
        // (A guest's live-course-user answers 401: that job fails and the rows show all the same.)
        StandIn.pointTheApp()
        // The first three titles are "" because those rows have no visible titleText; each count
        // is of the row's first inner list.
        assertEquals(
            listOf(
                Row("", 2, ""), Row("", 2, ""), Row("", 5, ""), // banner pager, lives, experts + "see all"
                Row("HEDEFİNİ SEÇ DERSE BAŞLA", 1, ""), Row("BÖLGENİ SEÇ DERSE BAŞLA", 1, ""),
                Row("SERİLER", 3, "30 Günde Pilates"), Row("EN ÇOK İZLENENLER", 10, "30 Günde Pilates"),
                Row("DERSLER", 5, "Sıfırdan Pilates"), Row("PİLATES", 2, "Sıfırdan Pilates"),
                Row("FİTNESS", 3, "Evde HIIT"), Row("YOGA", 2, "Sabah Yogası"),
                Row("Egzersiz", 10, "Sıfırdan Pilates"), Row("Beslenme", 1, "Nefes Egzersizleri"),
            ),
            openLessons().rows(),
        )
    }

    @Test
    fun aFailedOrEmptyRowIsSkippedAndTheOthersShow() {
        StandIn.pointTheApp()
        val port = standInWith(faults) // live-course-list answers 500, educators an empty list
        try {
            val rows = openLessons().rows()
            // Lives and experts are gone, so the target row comes right after the banner pager.
            assertEquals(listOf(Row("", 2, ""), Row("HEDEFİNİ SEÇ DERSE BAŞLA", 1, "")), rows.take(2))
            // 11 is the 13 rows of the first test minus the two skipped ones.
            assertEquals(11, rows.size)
        } finally {
            StandInServer.stop(port)
        }
    }
}
