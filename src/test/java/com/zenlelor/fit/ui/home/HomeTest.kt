/*
 * Reads the home tab's list row by row and checks its titles, counts and first cards, the
 * signed-in greeting and the force-update alert. Where a back end in another state is needed,
 * standInWith() starts a second server on an edited seed, and each test stops it in finally.
 * rows() and shownRoot() are shared with the home actions and lessons tests. start() here waits
 * both for the update check and for the banners, so the dialog assertions see the outcome of the
 * check.
 */
package com.zenlelor.fit.ui.home

import android.content.DialogInterface
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenlelor.fit.R
import com.zenlelor.fit.StandIn
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/** A row of a home list: its title, the item count of its first inner list, its first card's title. */
internal data class Row(val title: String, val count: Int, val firstCard: String)

/** The fragment shown by the selected tab. */
internal fun MainActivity.shownRoot(): Fragment =
    (supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

/** Scrolls the screen's list row by row and reads each row while it is laid out. */
internal fun Fragment.rows(): List<Row> {
    // Each position is scrolled to and laid out at the list's current bounds before its holder is
    // read, as a RecyclerView binds only positions that fit; the map keeps adapter order.
    val list = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    return (0 until list.adapter!!.itemCount).map { i ->
        list.scrollToPosition(i)
        list.measure(MeasureSpec.makeMeasureSpec(list.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(list.height, MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        val row = list.findViewHolderForAdapterPosition(i)!!.itemView
        // count comes from the first nested RecyclerView found depth-first, 0 if the row has none;
        // "" for a title means no visible non-blank TextView with that id.
        Row(row.firstText(R.id.titleText), row.firstList()?.adapter?.itemCount ?: 0, row.firstText(R.id.titleView))
    }
}

/**
 * Depth-first: a view that is not VISIBLE hides itself and all its children, the first child in
 * order with a non-empty result wins, and a blank TextView with the id gives "".
 */
private fun View.firstText(id: Int): String = when {
    visibility != View.VISIBLE -> ""
    this is TextView && this.id == id && text.isNotBlank() -> text.toString()
    this is ViewGroup -> (0 until childCount).map { getChildAt(it).firstText(id) }.firstOrNull { it.isNotEmpty() } ?: ""
    else -> ""
}

/**
 * Same search as inner() in the actions test: the view itself if it is a RecyclerView, else the
 * first one among its descendants.
 */
private fun View.firstList(): RecyclerView? = when (this) {
    is RecyclerView -> this
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstList() }
    else -> null
}

/** A back end whose force-update answers 422, live-course-list 500 and educators an empty list. */
internal val faults: (JsonObject) -> Unit = {
    it.getAsJsonObject("app_versions").remove("android")
    it.remove("live")
    it.add("educators", com.google.gson.JsonArray())
}

/**
 * Points the app at a stand-in of its own whose seed [edit] changes (a back end in another state);
 * call after StandIn.pointTheApp().
 */
internal fun standInWith(edit: (JsonObject) -> Unit): Int {
    // The seed path is relative to the working directory; edit changes the parsed object in place
    // before it is written out.
    val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject.also(edit)
    // deleteOnExit() removes the temp file only when the JVM exits, so the file outlives the
    // server.
    val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
    // Returns the server's port and sets fit.api.url to it, so activities must be built after this
    // call and StandInServer.stop(port) called when done, as the tests do in finally.
    return StandInServer.start(0, file.path).also { System.setProperty("fit.api.url", "http://127.0.0.1:$it/api/") }
}

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private fun start(): Pair<MainActivity, HomeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.shownRoot() as HomeFragment
        // Waiting for forceUpdate to be set keeps the dialog assertions from running before the
        // version check has answered.
        StandIn.waitFor { home.viewModel.forceUpdate.value != null && home.viewModel.banners.value is app.result.HomeSuccess }
        return activity to home
    }

    /**
     * Collects the visible, non-blank texts of the dialog's window depth-first, which gives title,
     * message, then the buttons; only each TextView's own visibility is checked.
     */
    private fun dialogTexts(dialog: AlertDialog): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.visibility == View.VISIBLE && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        return out
    }

    @Test
    fun showsTheHomeSectionsAndNoUpdateAlertForACurrentVersion() {
        // (A guest's live-course-user answers 401: that load fails and the rows show all the same.)
        StandIn.pointTheApp()
        val (_, home) = start()
        assertEquals(
            listOf(
                Row("Ana Sayfa", 2, ""), Row("CANLI DERSLER", 2, ""), Row("EĞİTMENLER", 5, ""),
                Row("HEDEFİNİ SEÇ DERSE BAŞLA", 4, ""), Row("BÖLGENİ SEÇ DERSE BAŞLA", 4, ""),
                Row("SERİLER", 4, "30 Günde Pilates"), Row("EN ÇOK İZLENENLER", 10, "30 Günde Pilates"),
                Row("KAMPANYALAR", 2, ""), Row("DERSLER", 5, "Sıfırdan Pilates"), Row("MAĞAZA", 2, ""),
                Row("PİLATES", 3, "Sıfırdan Pilates"), Row("FİTNESS", 4, "Evde HIIT"), Row("YOGA", 3, "Sabah Yogası"),
                Row("EDİTÖRÜN SEÇİMİ", 1, ""), Row("HAFTANIN ÜRÜNÜ", 1, ""),
                Row("EGZERSIZ", 11, "Sıfırdan Pilates"), Row("BESLENME", 2, "Nefes Egzersizleri"),
            ),
            home.rows(),
        )
        // No dialog at all confirms that a current version gets no update alert.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun greetsTheSignedInUserByName() {
        StandIn.pointTheApp()
        signInAsDemo()
        val (_, home) = start()
        assertEquals("Merhaba Deniz,", home.rows().first().title)
    }

    @Test
    fun anOutdatedVersionGetsTheUpdateAlertWhoseButtonsOpenTheStoreOrQuit() {
        StandIn.pointTheApp()
        // Seeds 9.0 as the Android version the server reports, which the app treats as newer than
        // its own.
        val port = standInWith { it.getAsJsonObject("app_versions").addProperty("android", "9.0") }
        try {
            for (button in listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)) {
                // Each button gets a freshly built activity, so getLatestDialog() returns that
                // activity's alert.
                val (activity, _) = start()
                val alert = ShadowDialog.getLatestDialog() as AlertDialog
                assertTrue(alert.isShowing)
                assertEquals(
                    listOf("Yeni Güncelleme", "Uygulamayı kullanmaya devam etmek için lütfen güncelleyin.", "Güncelle", "Çıkış"),
                    dialogTexts(alert),
                )
                alert.getButton(button).performClick()
                shadowOf(android.os.Looper.getMainLooper()).idle()
                // Both buttons finish the activity; only the store button also starts one.
                assertTrue(activity.isFinishing)
                val opened = shadowOf(activity).nextStartedActivity
                if (button == DialogInterface.BUTTON_POSITIVE) assertNull(opened) // "Çıkış"
                else assertEquals("market://details?id=com.zenlelor.fit", opened.dataString) // "Güncelle"
            }
        } finally {
            StandInServer.stop(port)
        }
    }

    @Test
    fun aFailedUpdateCheckShowsNoAlertAndAFailedOrEmptySectionIsSkipped() {
        StandIn.pointTheApp()
        val port = standInWith(faults)
        try {
            val (_, home) = start()
            // A failed check sets forceUpdate to false, not null, which is also what lets start()
            // return.
            assertFalse(home.viewModel.forceUpdate.value!!)
            assertNull(ShadowDialog.getLatestDialog())
            val titles = home.rows().map { it.title }
            assertFalse("CANLI DERSLER" in titles || "EĞİTMENLER" in titles)
            // With the lives and experts rows skipped, the target row directly follows the first
            // row.
            assertEquals(listOf("Ana Sayfa", "HEDEFİNİ SEÇ DERSE BAŞLA"), titles.take(2))
        } finally {
            StandInServer.stop(port)
        }
    }
}
