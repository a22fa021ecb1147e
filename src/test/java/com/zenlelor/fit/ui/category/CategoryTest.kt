/*
 * Robolectric tests that drive MainActivity and SerieDetailActivity against a local server,
 * through the tag chips, the all-filters grid, the category course list with its sort and filter
 * sheets, deep links, the series list and a serie's detail. The private helpers build MainActivity
 * from an optional link, reach the fragment the nav host currently shows, search view trees for a
 * text and click through a bottom sheet. Each test waits on a count text, a list of titles or a
 * visibility before it asserts, because data arrives asynchronously. StandIn.pointTheApp runs
 * before any activity is built, and the grid test instead starts its own server from an enlarged
 * seed and stops it in a finally block.
 */
package com.zenlelor.fit.ui.category

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BottomSheetFragment
import app.ui.common.UserPrefs
import com.google.gson.JsonParser
import com.zenlelor.fit.R
import com.zenlelor.fit.StandIn
import com.zenlelor.fit.ui.coursedetail.CourseDetailActivity
import com.zenlelor.fit.ui.pro.ProDetailActivity
import com.zenlelor.fit.ui.course.SeriesFragment
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import com.zenlelor.fit.ui.home.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.server.StandInServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Filter chips, the all-filters grid, the category course list, the tag/category deep links, the series list and a serie. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp") // tall enough for all home rows to be laid out
class CategoryTest {

    private fun start(link: String? = null): ActivityController<MainActivity> {
        StandIn.pointTheApp()
        // A null link gives an intent with no data, so MainActivity starts as a plain launch;
        // setup() then takes the activity through create, start and resume.
        val intent = Intent(Intent.ACTION_VIEW, link?.let { Uri.parse(it) })
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /**
     * The activity's primary navigation fragment is the NavHostFragment, and the destination on
     * screen is the primary navigation fragment of its child manager. The result is null before a
     * destination is set, and the cast throws if the primary fragment is not a NavHostFragment.
     */
    private fun MainActivity.shown(): Fragment? =
        (supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment

    private fun MainActivity.categoryList(count: String): CategoryFragment {
        // The safe calls make the condition false while another screen, or a CategoryFragment
        // without a binding, is shown. So the wait ends only on a CategoryFragment whose count
        // text already equals count, and the cast below cannot fail.
        StandIn.waitFor { (shown() as? CategoryFragment)?.binding?.countText?.text.toString() == count }
        return shown() as CategoryFragment
    }

    /** The last view under [view] that shows [text] (a sheet's second "ORTA" is the duration). */
    private fun find(view: View, text: String): View? {
        // Children are walked from last to first and depth first, and a group returns the first
        // match found that way. The result is therefore the match that comes last in layout order.
        // A view is tested only after its children, so a ViewGroup itself never matches.
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) find(view.getChildAt(i), text)?.let { return it }
        return view.takeIf { it is TextView && it.text.toString() == text }
    }

    /** The RecyclerView row that holds [view]. */
    private fun rowOf(view: View): View = if (view.parent is RecyclerView) view else rowOf(view.parent as View)

    /** The course titles the list shows, scrolling it down (which pages it in). */
    private fun CategoryFragment.titles(): List<String?> = binding.recycler.titles()

    /**
     * The item count is read once, so items paged in while scrolling show up only on the next
     * call. Each position is scrolled to and the main looper idled so that its holder gets bound.
     * A position whose holder is not laid out, or has no captionText, yields null.
     */
    private fun RecyclerView.titles(): List<String?> = (0 until adapter!!.itemCount).map {
        scrollToPosition(it)
        shadowOf(Looper.getMainLooper()).idle()
        findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.captionText)?.text?.toString()
    }

    /**
     * The comparison is exact and order-sensitive, and titles() rescrolls the whole list on each
     * try until it matches.
     */
    private fun CategoryFragment.shows(vararg expected: String) = StandIn.waitFor { titles() == expected.toList() }

    /** Opens a sheet of the list with [panelView], clicks [options] and then its apply button. */
    private fun CategoryFragment.useSheet(panelView: View, vararg options: String) = useSheet(childFragmentManager, panelView, *options)

    /**
     * Options are clicked in the order given and toggle, so clicking an already chosen one removes
     * it. A missing option text or apply button fails with a NullPointerException from !!.
     */
    private fun useSheet(fragments: FragmentManager, panelView: View, vararg options: String) {
        panelView.performClick()
        // The sheet's view exists only after its fragment transaction has run. Taking the last
        // BottomSheetFragment picks the newest sheet when earlier ones are still in the manager.
        StandIn.waitFor { fragments.fragments.any { it is BottomSheetFragment && it.view != null } }
        val sheet = fragments.fragments.last { it is BottomSheetFragment }.requireView()
        options.forEach { find(sheet, it)!!.performClick() }
        find(sheet, "Uygula")!!.performClick()
    }

    @Test
    fun aTagChipOfTheHomeOpensItsCourseList() {
        val activity = start().get()
        StandIn.waitFor { find(activity.window.decorView, "KILO VERME") != null }
        // The click goes to the row item that holds the chip text rather than to the TextView
        // itself.
        rowOf(find(activity.window.decorView, "KILO VERME")!!).performClick()
        val list = activity.categoryList("2 ders bulundu")
        assertEquals("KILO VERME", list.binding.toolbar.title.toString())
        list.shows("Evde HIIT", "Bacak ve Kalça")
    }

    @Test
    fun theAllChipOpensTheGroupsGridWhoseFilterOpensItsList() {
        // A stand-in whose first tag group has 24 filters: the row shows 20 and the "all" chip.
        StandIn.pointTheApp()
        // The path is relative to the test's working directory. The 20 filters added get ids 101
        // to 120 and are appended to the 4 the first group already has, which makes 24.
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        val goals = seed.getAsJsonArray("tags")[0].asJsonObject.getAsJsonArray("content")
        for (n in 1..20) goals.add(JsonParser.parseString("""{"id": ${100 + n}, "name": "Hedef $n", "path": "hedef-$n"}"""))
        // Port 0 is passed and the port in use is returned. The modified seed goes through a
        // temporary file because the server takes a file path.
        val port = StandInServer.start(0, File.createTempFile("seed", ".json").apply { writeText(seed.toString()) }.path)
        // This is set before the activity is built so that the app reaches this server rather than
        // the one StandIn.pointTheApp set up.
        System.setProperty("fit.api.url", "http://127.0.0.1:$port/api/")
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            StandIn.waitFor { find(activity.window.decorView, "KILO VERME") != null }
            val row = rowOf(find(activity.window.decorView, "KILO VERME")!!).parent as RecyclerView
            // 20 filter chips plus the all chip give 21 items.
            assertEquals(21, row.adapter!!.itemCount)
            // Position 20 is the last item, the all chip, which has to be scrolled into view
            // before its holder exists.
            row.scrollToPosition(20)
            StandIn.waitFor { row.findViewHolderForAdapterPosition(20) != null }
            row.findViewHolderForAdapterPosition(20)!!.itemView.performClick()

            StandIn.waitFor { activity.shown() is AllCategoryFragment }
            val grid = activity.shown()!!.requireView()
            assertEquals("ANTRENMAN PAKETİ", grid.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title.toString())
            // The grid shows all 24 filters, against 20 in the home row.
            assertEquals(24, grid.findViewById<RecyclerView>(R.id.listView).adapter!!.itemCount)
            rowOf(find(grid, "KAS KAZANMA")!!).performClick()
            activity.categoryList("2 ders bulundu").shows("Karın ve Core", "Dambıl ile Tüm Vücut")
        } finally {
            // Stopping the server in finally means a failed assertion does not leave it running.
            StandInServer.stop(port)
        }
    }

    @Test
    fun aCategoryLinkListsItsCoursesPageByPageAndARowOpensTheCourse() {
        val activity = start("workoutstudio://category?id=1").get()
        val list = activity.categoryList("7 ders bulundu")
        assertEquals("ANTRENMANLARI KEŞFET", list.binding.toolbar.title.toString())
        // Pages of 5 (the stand-in's page size): the second page is the last one.
        StandIn.waitFor { list.titles().let { it.size == 7 && null !in it } }
        list.binding.recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so each started intent
        // is read once.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CourseDetailActivity::class.java.name, opened.component!!.className)
        // The first row is course 1; the default of 0 makes the check fail if the extra is
        // missing.
        assertEquals(1, opened.getIntExtra("courseId", 0))
    }

    @Test
    fun theSortAndFilterSheetsSendTheirKeysAndTheListShowsWhatComesBack() {
        val list = start("workoutstudio://category?id=1").get().categoryList("7 ders bulundu")
        // The panel's footerView opens the sort sheet, and its container opens the filter sheet.
        list.useSheet(list.binding.panel.footerView as View, "En Kısalar")
        // Only the first three titles are checked after sorting.
        StandIn.waitFor { list.titles().take(3) == listOf("Evde HIIT", "Sıfırdan Pilates", "Sabah Yogası") }

        list.useSheet(list.binding.panel.container as View, "BAŞLANGIÇ")
        list.shows("Sıfırdan Pilates", "Sabah Yogası", "Bacak ve Kalça")
        // The level filter leaves 3 of the 7 courses.
        StandIn.waitFor { list.binding.countText.text.toString() == "3 ders bulundu" }
        // Equipment and duration (20-40 min) with the level already chosen.
        list.useSheet(list.binding.panel.container as View, "EKİPMANLI", "ORTA")
        list.shows("Bacak ve Kalça")
        StandIn.waitFor { list.binding.countText.text.toString() == "1 ders bulundu" }
        // Taking every choice back, the level included, lists all the category's courses again.
        list.useSheet(list.binding.panel.container as View, "BAŞLANGIÇ", "EKİPMANLI", "ORTA")
        StandIn.waitFor { list.binding.countText.text.toString() == "7 ders bulundu" }
    }

    @Test
    fun tagAndCategoryLinksOpenTheListAtStartAndWhenTheAppIsOpen() {
        // The controller is kept so that the second link can be sent with newIntent to the same
        // activity.
        val controller = start("workoutstudio://tag?id=22")
        val tagList = controller.get().categoryList("2 ders bulundu")
        tagList.shows("Karın ve Core", "Dambıl ile Tüm Vücut")
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("workoutstudio://category?id=4")))
        // Both lists show "2 ders bulundu", so the identity check makes sure the fragment for the
        // second link is on screen and not the tag list.
        StandIn.waitFor { controller.get().shown().let { it is CategoryFragment && it !== tagList } }
        controller.get().categoryList("2 ders bulundu").shows("Sabah Yogası", "Vinyasa Akışı")
    }

    @Test
    fun aListWithNoCourseShowsTheEmptyGroupAndANonNumericLinkIdCountsAsNone() {
        val activity = start("workoutstudio://tag?id=999").get()
        // Tag 999 has no courses, so the empty group shows and the content group is hidden.
        StandIn.waitFor { (activity.shown() as? CategoryFragment)?.binding?.emptyGroup?.visibility == View.VISIBLE }
        assertEquals(View.GONE, (activity.shown() as CategoryFragment).binding.contentGroup.visibility)

        // As a link without an id, it opens the category screen.
        val noId = start("workoutstudio://category?id=yoga").get()
        StandIn.waitFor { noId.shown() is CategoryFragment }
    }

    @Test
    fun aSerieLinkShowsTheSerieWhoseChapterAsksAGuestToSignInWhoseAuthorOpensTheExpertAndWhoseLinkIsShared() {
        StandIn.pointTheApp()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("workoutstudio://serie?id=9"))
        // The link is resolved through the manifest's intent filters, and setClassName makes it
        // explicit for buildActivity. The !! fails if no activity handles the link.
        val found = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        val serie = Robolectric.buildActivity(SerieDetailActivity::class.java, link.setClassName(found.packageName, found.name)).setup().get()
        val b = serie.binding
        StandIn.waitFor { b.footerText.text.toString() == "30 Günde Pilates" }
        assertEquals("Ayşe Yılmaz", b.addressText.text.toString())
        assertEquals(2, b.itemList.adapter!!.itemCount)
        // Measuring and laying out the list by hand creates the item holders, which a list without
        // a laid-out window would not have.
        b.itemList.measure(0, 0)
        b.itemList.layout(0, 0, 1000, 2000)
        // No token is stored in this test, so the first chapter's action button opens a bottom
        // sheet instead of the chapter.
        b.itemList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(serie.supportFragmentManager.fragments.any { it is BottomSheetFragment })
        b.avatarImage.performClick()
        assertEquals(ProDetailActivity::class.java.name, shadowOf(serie).nextStartedActivity.component!!.className)
        b.actionButton.performClick()
        // The share chooser wraps the send intent in EXTRA_INTENT, and its text joins title,
        // author and link with " - ".
        val shared = shadowOf(serie).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("30 Günde Pilates - Ayşe Yılmaz - https://app.adjust.com/ADJUST_TRACKER_TOKEN?deep_link=workoutstudio://serie?id=9",
            shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theSeriesListCountsTheSeriesAndARowOpensItsDetail() {
        // The home series row's last tile navigates here (HomeActionsTest).
        val activity = start().get()
        (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(R.id.nav_categories)
        shadowOf(Looper.getMainLooper()).idle()
        val series = activity.shown() as SeriesFragment
        StandIn.waitFor { series.requireView().findViewById<TextView>(R.id.resultCount).text.toString() == "3 sonuç" }
        val list = series.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        StandIn.waitFor { list.adapter!!.itemCount == 3 }
        list.measure(0, 0)
        // A 4000-pixel height leaves room for all three rows to get holders.
        list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(SerieDetailActivity::class.java.name, opened.component!!.className)
        // The check accepts any of the three serie ids from 9 to 11, not one particular id.
        assertTrue(opened.getIntExtra("serie_id", 0) in 9..11)
    }

    @Test
    fun theSeriesSortSheetReordersTheSeriesAndTheFilterSheetListsATagsSeries() {
        val activity = start().get()
        // The filter sheet lists the tags cached when the home has loaded.
        StandIn.waitFor { find(activity.window.decorView, "KILO VERME") != null }
        (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(R.id.nav_categories)
        shadowOf(Looper.getMainLooper()).idle()
        val series = activity.shown() as SeriesFragment
        val list = series.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The three series in their initial order, before any sort.
        StandIn.waitFor { list.titles() == listOf("30 Günde Pilates", "Kuvvet Programı", "Yoga ile Esneklik") }
        // The series list adds its sheets to its parent fragment manager, not to its child manager
        // as the category list does.
        useSheet(series.parentFragmentManager, series.requireView().findViewById(R.id.footerView), "En Yeniler")
        // "En Yeniler" reverses the initial order.
        StandIn.waitFor { list.titles() == listOf("Yoga ile Esneklik", "Kuvvet Programı", "30 Günde Pilates") }
        // A tag chosen in the filter sheet opens the series list (GET series) of that tag.
        useSheet(series.parentFragmentManager, series.requireView().findViewById(R.id.container), "ESNEKLIK")
        StandIn.waitFor { activity.shown() is CategoryFragment }
        (activity.shown() as CategoryFragment).shows("30 Günde Pilates", "Yoga ile Esneklik")
    }

    @Test
    fun aSignedInUserAddsTheSerieToTheFavorites() {
        StandIn.pointTheApp()
        // nanoTime makes the email different on every run, so registration does not collide with
        // an account already on the server.
        val body = """{"email":"seri${System.nanoTime()}@example.com","firstname":"Ada","lastname":"Kaya","password":"secret1","agreement":true}"""
        val register = Request.Builder().url("http://127.0.0.1:${StandIn.port}/api/auth/register")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // The token is read from data.token of the response and stored before any
        // SerieDetailActivity is built. use closes the response.
        UserPrefs(RuntimeEnvironment.getApplication()).accessToken = OkHttpClient().newCall(register).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject["token"].asString }
        // Each call builds a new activity from an explicit serie_id extra of 10 and returns only
        // once the title has loaded.
        fun open() = Robolectric.buildActivity(SerieDetailActivity::class.java, Intent().putExtra("serie_id", 10)).setup().get()
            .also { s -> StandIn.waitFor { s.binding.footerText.text.toString() == "Kuvvet Programı" } }
        val serie = open()
        // Not yet a favorite: cancelButton is shown and confirmButton is hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(serie.binding.cancelButton.visibility, serie.binding.confirmButton.visibility))
        serie.binding.cancelButton.performClick()
        // The wait is on the view model's state rather than on the buttons, so it ends once the
        // add has succeeded.
        StandIn.waitFor { serie.viewModel.state.value is app.result.FavoriteSuccess }
        // Opened again, the serie comes back as a favorite.
        assertEquals(View.VISIBLE, open().binding.confirmButton.visibility)
    }
}
