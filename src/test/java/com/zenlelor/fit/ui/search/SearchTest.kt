/*
 * Robolectric tests that start the app, open search from a tab's search field, and follow each
 * result into the screen it launches: course and expert rows, product links, "see all" lists,
 * history, the expert list with its filter and sort sheets, and the expert detail. Every test
 * calls StandIn.pointTheApp before any activity is built. When a click starts an activity, the
 * test takes the intent from a shadow and builds that activity itself. Before reading views, a
 * test polls the view model state with StandIn.waitFor and then drains the main looper. The row
 * helper lays out a RecyclerView at a fixed size so that its view holders exist.
 */
package com.zenlelor.fit.ui.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.result.AllCoursesSuccess
import app.result.AllProsSuccess
import app.result.PopularSearch
import app.result.SearchSuccess
import com.google.android.material.chip.Chip
import com.zenlelor.fit.R
import com.zenlelor.fit.StandIn
import com.zenlelor.fit.ui.coursedetail.CourseDetailActivity
import com.zenlelor.fit.ui.home.HomeFragment
import com.zenlelor.fit.ui.home.MainActivity
import com.zenlelor.fit.ui.home.shownRoot
import com.zenlelor.fit.ui.pro.ProDetailActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Search, its "see all" results, the expert list and the expert detail, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * Robolectric holds posted main-thread work until the looper is idled. Each helper calls this
     * after a click, and after background data arrives, so that pending UI updates are applied
     * before any assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Starts the app and opens the search screen from the home tab's search field, then waits for
     * the popular terms that the empty field asks for, as a user sees them before typing.
     */
    private fun openSearch(): SearchFragment {
        StandIn.pointTheApp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home tab's search field starts SearchActivity rather than moving within
        // MainActivity, so the test captures the started intent below and builds that activity
        // from it.
        val home = main.shownRoot() as HomeFragment
        home.requireView().findViewById<View>(R.id.searchInput).performClick()
        idle()
        // nextStartedActivity removes the intent from the shadow's queue. A second read would
        // return the next one, not this one.
        val started = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(SearchActivity::class.java, started).setup().get()
        val search = activity.supportFragmentManager.findFragmentById(R.id.searchContainerView) as SearchFragment
        // The empty field shows the popular-terms state. Waiting for it first means a later
        // SearchSuccess cannot be confused with the screen still loading.
        StandIn.waitFor { search.viewModel.stateFlow.value is PopularSearch }
        idle()
        return search
    }

    /** Types [text] into the search field and lets the debounce pass. */
    private fun SearchFragment.type(text: String) {
        binding.etSearch.setText(text)
        // Plain idle() runs only tasks that are due now. Advancing the looper clock by one second
        // also runs the delayed search, provided the debounce in the fragment is shorter than
        // that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun SearchFragment.search(text: String): SearchSuccess {
        type(text)
        // Both conditions are needed. A SearchSuccess left over from an earlier query (for example
        // "yoga" followed by "pilates") would otherwise pass before the new result arrives. The
        // check also requires viewModel.query to equal the typed text.
        StandIn.waitFor { (viewModel.stateFlow.value as? SearchSuccess)?.let { viewModel.query == text } == true }
        idle()
        return viewModel.stateFlow.value as SearchSuccess
    }

    private fun RecyclerView.row(i: Int): View {
        // A RecyclerView binds no view holders until it is measured and laid out. At an exact 1000
        // by 2000 size only the rows that fit get holders, and `!!` throws for any row further
        // down.
        measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 2000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Clicks [view] and returns the intent of the activity it started. */
    private fun click(view: View): Intent {
        view.performClick()
        idle()
        // Reading from the application's shadow catches an intent started by any activity. Each
        // call consumes one intent.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    /**
     * Walks the tree depth first in child order and collects every shown TextView. This includes
     * buttons and chips, which are TextViews. A view that is hidden itself, or that has a hidden
     * ancestor, fails isShown and contributes nothing.
     */
    private fun View.texts(): List<String> = when {
        this is TextView && isShown -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Opens "see all" ([courses] or experts) for the last search. */
    private fun SearchFragment.seeAll(courses: Boolean): SearchResultActivity {
        // The same helper serves both lists. The clicked view is chosen by id, and the boolean
        // extra tells SearchResultActivity which list to load.
        val intent = click(binding.root.findViewById(if (courses) R.id.rvSearchCourse else R.id.rvSearchTitle))
        // The default is the opposite of the expected value, so the assertion fails if the extra
        // is missing rather than passing by accident.
        assertEquals(courses, intent.getBooleanExtra("extra_search_result", !courses))
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        // The result activity ends in one of two success states, depending on the extra, and
        // either one means the list is ready.
        StandIn.waitFor { results.viewModel.stateFlow.value.let { it is AllCoursesSuccess || it is AllProsSuccess } }
        idle()
        return results
    }

    @Test
    fun searchShowsProductsCoursesAndExpertsThatOpenTheirScreens() {
        val search = openSearch()
        val found = search.search("pilates")
        val b = search.binding
        assertTrue(b.searchContainer.isShown)
        val courses = found.data.course!!.courses!!
        // The query "pilates" must find at least one course, expert and product, or the row clicks
        // below would have nothing to open.
        assertTrue(courses.isNotEmpty() && found.data.user!!.pros!!.isNotEmpty() && found.data.product!!.result!!.isNotEmpty())
        assertEquals(courses.size, b.coursesList.adapter!!.itemCount)
        // The experts title is formatted with a count of 1, which matches the single expert this
        // query finds.
        assertEquals(search.getString(R.string.pros, 1), b.prosTitle.text.toString())
        // The course id is compared through its string form, so an id held as 12.0 and one held as
        // 12 both yield the integer 12.
        assertEquals(courses[0].id.toString().toDouble().toInt(), click(b.coursesList.row(0)).getIntExtra("courseId", -1))
        val pro = click(b.prosList.row(0))
        assertEquals(ProDetailActivity::class.java.name, pro.component!!.className)
        assertEquals(1, pro.getIntExtra("proId", -1))
        // Product rows and the filter/sort label open intents whose data is a URL. The second URL
        // must match exactly, including the query in the path and the tracking parameters.
        assertTrue(click(b.productsList.row(0)).dataString!!.startsWith("https://www.shop.example/pilates-mati"))
        assertEquals("https://www.shop.example/arama/pilates?utm_source=training-app&utm_medium=search", click(b.tvFilterSort).dataString)
        // The keyboard's search key searches as well.
        b.etSearch.setText("yoga")
        // The keyboard's search action runs the query without waiting out the debounce, so no
        // idleFor is needed before polling.
        b.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        StandIn.waitFor { (search.viewModel.stateFlow.value as? SearchSuccess)?.data?.user?.pros?.firstOrNull()?.firstname == "Elif" }
    }

    @Test
    fun theEmptyFieldShowsThePopularTermsAndUnderThreeLettersSearchesNothing() {
        val search = openSearch()
        // The chip order depends on search counts that accumulate across tests on a shared server.
        // For that reason only membership among the four known terms is asserted, not the
        // position.
        val chip = search.binding.popularChips.getChildAt(0) as Chip
        val term = chip.text.toString() // the most searched term so far on the shared stand-in
        assertTrue(term in listOf("pilates", "yoga", "karın", "hiit"))
        // Two letters are below the minimum query length, so no search result appears and the
        // results container stays hidden.
        search.type("pi")
        idle()
        assertFalse(search.viewModel.stateFlow.value is SearchSuccess)
        assertFalse(search.binding.searchContainer.isShown)
        // Tapping a popular chip copies its text into the search field.
        chip.performClick()
        assertEquals(term, search.binding.etSearch.text.toString())
    }

    @Test
    fun seeAllListsTheCoursesAndExpertsAndAnExpertKeepsTheQueryInTheHistory() {
        val search = openSearch()
        val found = search.search("pilates")
        val courses = search.seeAll(courses = true)
        val count = found.data.course!!.courses!!.size
        assertEquals(count, courses.binding.coursesList.adapter!!.itemCount)
        // The result count label is formatted with the number of courses the earlier search
        // returned.
        assertEquals(courses.getString(R.string.courses, count), courses.binding.resultCountText.text.toString())
        val course = click(courses.binding.coursesList.row(0))
        assertEquals(CourseDetailActivity::class.java.name, course.component!!.className)

        // The second "see all" comes from the same search fragment. Its click consumes the next
        // started intent, which is the expert list's.
        val pros = search.seeAll(courses = false)
        assertEquals(1, pros.binding.prosList.adapter!!.itemCount)
        assertEquals(1, click(pros.binding.prosList.row(0)).getIntExtra("proId", -1))
        // Opening an expert from "see all" records the query once. The course opened earlier from
        // the same search does not add a second entry.
        assertEquals(listOf("pilates"), search.viewModel.history())
    }

    @Test
    fun aQueryWithNoResultShowsTheEmptyGroup() {
        val search = openSearch()
        search.search("zzqx")
        val courses = search.seeAll(courses = true)
        assertTrue(courses.binding.emptyGroup.visibility == View.VISIBLE)
        assertTrue(courses.binding.coursesGroup.visibility != View.VISIBLE)
    }

    @Test
    fun theHistoryKeepsTheNewestFirstWithoutRepeatsAndARowFillsTheQuery() {
        val search = openSearch()
        // Each query leads to an expert being opened from "see all", which records it in the
        // history. The repeated "yoga" moves to the front instead of adding a row, so two rows are
        // expected, with "yoga" first.
        for (query in listOf("yoga", "pilates", "yoga")) {
            search.search(query)
            val pros = search.seeAll(courses = false)
            click(pros.binding.prosList.row(0))
        }
        // Clearing the field brings back the popular-terms state, which is where the history list
        // is shown.
        search.type("")
        StandIn.waitFor { search.viewModel.stateFlow.value is PopularSearch }
        idle()
        val history = search.binding.rvFilterTitle
        assertEquals(2, history.adapter!!.itemCount)
        // single() asserts that each history row shows exactly one text, the query itself.
        assertEquals(listOf("yoga", "pilates"), (0..1).map { history.row(it).texts().single() })
        history.row(1).performClick()
        assertEquals("pilates", search.binding.etSearch.text.toString())
    }

    @Test
    fun backLeavesTheSearchForTheLessonsFeedInsideTheTabAndClosesTheSearchActivity() {
        // In its own activity, back on the search screen finishes SearchActivity.
        val searchActivity = openSearch().requireActivity()
        searchActivity.onBackPressedDispatcher.onBackPressed()
        assertTrue(searchActivity.isFinishing)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opened from the lessons tab, search is a fragment inside MainActivity. There, back
        // returns to the lessons home, and the activity stays open.
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_lessons_screen
        idle()
        activity.shownRoot().requireView().findViewById<View>(R.id.searchInput).performClick()
        idle()
        assertTrue(activity.shownRoot() is SearchFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.shownRoot() is com.zenlelor.fit.ui.lessons.LessonsHomeFragment)
        assertFalse(activity.isFinishing)
    }

    /** Starts the app and opens the experts list from the home tab. */
    private fun openExperts(): Triple<MainActivity, androidx.navigation.fragment.NavHostFragment, com.zenlelor.fit.ui.pro.ExpertListFragment> {
        StandIn.pointTheApp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The primary navigation fragment of the activity is the NavHostFragment. Inside it, the
        // primary one is the fragment for the current destination.
        val host = main.supportFragmentManager.primaryNavigationFragment as androidx.navigation.fragment.NavHostFragment
        host.navController.navigate(R.id.nav_pros)
        idle()
        val list = host.childFragmentManager.primaryNavigationFragment as com.zenlelor.fit.ui.pro.ExpertListFragment
        return Triple(main, host, list)
    }

    @Test
    fun theExpertListOpensAnExpertWhoseDetailShowsTheProfileAndCourses() {
        val (main, host, list) = openExperts()
        // The expert list is expected to hold four rows before a row is tapped.
        StandIn.waitFor { (list.binding.list.adapter?.itemCount ?: 0) == 4 }
        val intent = click(list.binding.list.row(0))
        val detail = Robolectric.buildActivity(ProDetailActivity::class.java, intent).setup().get()
        StandIn.waitFor { detail.binding.nameText.text.isNotEmpty() }
        idle()
        assertEquals("Ayşe Yılmaz", detail.binding.nameText.text.toString())
        assertTrue(detail.binding.coursesList.adapter!!.itemCount > 0)
        val course = click(detail.binding.coursesList.row(0))
        assertEquals(CourseDetailActivity::class.java.name, course.component!!.className)
        // Back returns to the tab's start.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        // The detail and course screens were built as separate activities, so MainActivity still
        // shows the expert list. Back pops it to the start destination, the home fragment.
        assertEquals(R.id.homeFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun theExpertFilterSheetNarrowsTheListByCategoryAndTheSortSheetReordersIt() {
        val (_, _, list) = openExperts()
        // The filter lists the categories the home feed loaded.
        StandIn.waitFor { list.binding.list.adapter?.itemCount == 4 && list.viewModel.buildFilters()[0].filterList.isNotEmpty() }
        // Opens the sheet behind [button], then acts on whichever sheet appears. The filter sheet
        // has a group list: the row whose shown texts contain [category] is tapped. The sort sheet
        // has no group list: its reverse-name option is tapped. Either way, the sheet's apply
        // button is then clicked.
        fun sheet(button: View, category: String = "") {
            button.performClick()
            idle()
            val sheet = list.childFragmentManager.fragments.last { it is app.ui.common.BottomSheetFragment }.requireView()
            sheet.findViewById<RecyclerView?>(R.id.rv_filter_groups)?.let { categories ->
                (0 until categories.adapter!!.itemCount).map { categories.row(it) }.first { category in it.texts() }.performClick()
            } ?: sheet.findViewById<View>(R.id.proSortZa).performClick()
            sheet.findViewById<View>(R.id.btn_apply).performClick()
            idle()
        }
        fun shown(): List<String> {
            idle()
            // single() asserts that each expert row shows exactly one text, the expert's name.
            return (0 until list.binding.list.adapter!!.itemCount).map { list.binding.list.row(it).texts().single() }
        }
        sheet(list.binding.startButton, "Egzersiz")
        // The category narrows the list from four experts to three.
        StandIn.waitFor { list.binding.list.adapter?.itemCount == 3 }
        assertEquals(listOf("Ayşe Yılmaz", "Mert Demir", "Elif Kaya"), shown())
        sheet(list.binding.endButton)
        // The sort reloads asynchronously, so the test waits until the new first row appears. Only
        // then does it assert that the three names are in reverse alphabetical order.
        StandIn.waitFor { shown().first() == "Mert Demir" }
        assertEquals(listOf("Mert Demir", "Elif Kaya", "Ayşe Yılmaz"), shown())
    }

    @Test
    fun anUnknownExpertShowsTheErrorInASnackbar() {
        StandIn.pointTheApp()
        // A deep link with an id that no expert has. The error is expected in a snackbar, so the
        // whole window's shown text is searched, polled every 100 ms.
        val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("examplefit://professional?id=999"))
        val detail = Robolectric.buildActivity(ProDetailActivity::class.java, intent).setup().get()
        StandIn.waitFor(tickMs = 100) { detail.window.decorView.texts().any { "bulunamadı" in it } }
    }
}
