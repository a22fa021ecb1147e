/*
 * Top-level helpers, also used from other test files, set up plan data and screens. PlanTest uses
 * them to cover the plan list, plan detail, the add-to-plan sheet, plan creation and the
 * goal-and-level choice. Server data is written through the app's own PlanRepository, taken from
 * the application's generated component. Each suspend call runs blocking on Dispatchers.IO, so the
 * data exists before a screen loads. Screens are built under Robolectric and polled with
 * StandIn.waitFor until their network loads show. newUserWithPlans runs StandIn.pointTheApp and
 * signIn before any repository call, so those calls act as the new user.
 */
package com.zenlelor.fit.ui.plan

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.CoreComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenlelor.fit.DefactoFitApp
import com.zenlelor.fit.R
import com.zenlelor.fit.StandIn
import com.zenlelor.fit.base.AppEvent
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.profile.Plan
import com.zenlelor.fit.repository.PlanRepository
import com.zenlelor.fit.ui.course.CourseDetailFragment
import com.zenlelor.fit.ui.course.detail
import com.zenlelor.fit.ui.course.courseLink
import com.zenlelor.fit.ui.coursedetail.CourseDetailActivity
import com.zenlelor.fit.ui.course.signIn
import com.zenlelor.fit.ui.category.CategoryFragment
import com.zenlelor.fit.repository.CourseRepository
import app.ui.common.BottomSheetFragment
import android.content.Intent
import android.widget.Button
import com.google.android.material.chip.Chip
import com.google.gson.JsonParser
import java.io.File
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import com.zenlelor.fit.ui.home.MainActivity
import com.zenlelor.fit.ui.player.VideoLessonActivity
import com.zenlelor.fit.ui.profile.ProfileFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Resolved on every read from the current application, so each Robolectric test gets the
 * repository of its own fresh application. The cast fails if the provider returns another type.
 */
private val plans
    get() = ((RuntimeEnvironment.getApplication() as DefactoFitApp).generatedComponent() as CoreComponent)
        .planRepositoryProvider.get() as PlanRepository

/** The signed-in user's plans on the stand-in. */
internal fun storedPlans(): List<Plan> = (runBlocking(Dispatchers.IO) { plans.listPlan() } as Result.Success).value

/** Signs a new user in with plans of these names, each holding the lessons of [courseId] when given. */
internal fun newUserWithPlans(vararg names: String, courseId: Int? = null): List<Plan> {
    // The app must point at the server and hold the new session before the repository calls below,
    // because those calls run as the current session's user.
    StandIn.pointTheApp()
    signIn()
    // Plans are created one at a time, each blocking until the server answers.
    names.forEach { runBlocking(Dispatchers.IO) { plans.createPlan(it) } }
    // The plans are read back first because their ids are only known after creation. When courseId
    // is given, the course is then added to every stored plan.
    if (courseId != null) storedPlans().forEach { runBlocking(Dispatchers.IO) { plans.addCourse(it.id!!, courseId) } }
    return storedPlans()
}

/** The app's events from now on. */
internal fun appEvents(fragment: PlanListFragment): List<AppEvent> = mutableListOf<AppEvent>().also { seen ->
    CoroutineScope(Dispatchers.Unconfined).launch { fragment.eventBus.events.collect { seen += it } }
}

/** Lays [list] out and returns row [i]. */
internal fun RecyclerView.row(i: Int): View {
    // measure(0, 0) passes UNSPECIFIED specs of size 0, and the fixed 1000 by 2000 layout then
    // binds the rows that fit. A row outside that area has no holder, and the !! throws.
    measure(0, 0)
    layout(0, 0, 1000, 2000)
    return findViewHolderForAdapterPosition(i)!!.itemView
}

private fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Starts the app, opens the profile tab and clicks its plans section's header ([beforeClick] first). */
internal fun openPlanList(beforeClick: () -> Unit = {}): NavHostFragment {
    // After setup the profile tab is selected, and the queued work is run so navigation has shown
    // ProfileFragment.
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_profile_screen
    idle()
    // The nav host is the activity's primary navigation fragment, and the shown screen is the
    // host's own primary navigation fragment.
    val host = main.supportFragmentManager.primaryNavigationFragment as NavHostFragment
    val profile = host.childFragmentManager.primaryNavigationFragment as ProfileFragment
    var header: View? = null
    // The profile's sections load from the network, so this polls until it finds the row whose
    // subtitle reads "Planlarım" and keeps that row's title view as the click target. If several
    // rows match, the last one wins.
    StandIn.waitFor {
        val sections = profile.view?.findViewById<RecyclerView>(R.id.recyclerView)
        for (i in 0 until (sections?.adapter?.itemCount ?: 0)) {
            val row = sections!!.row(i)
            if (row.findViewById<TextView>(R.id.subtitleView)?.text == "Planlarım") header = row.findViewById(R.id.title)
        }
        header != null
    }
    // beforeClick runs after the profile has drawn but before the list opens, so a test can change
    // server data between the two screens.
    beforeClick()
    header!!.performClick()
    idle()
    return host
}

/** Opens a one-lesson course (the add-to-plan button is for those) and its plan sheet (signed in). */
internal fun openPlanSheet(): Pair<CourseDetailFragment, View> {
    // The course screen is built from courseLink(3), and its action button becomes visible only
    // after the course has loaded.
    val detail = Robolectric.buildActivity(CourseDetailActivity::class.java, courseLink(3)).setup().get().detail()
    StandIn.waitFor { detail.binding.actionButton.visibility == View.VISIBLE }
    detail.binding.actionButton.performClick()
    // The sheet is added to the detail fragment's child manager asynchronously. Waiting for its
    // view avoids reading a sheet that has been added but not yet created.
    StandIn.waitFor { detail.childFragmentManager.fragments.any { it is BottomSheetFragment && it.view != null } }
    // last picks the most recently added sheet if more than one exists.
    return detail to detail.childFragmentManager.fragments.last { it is BottomSheetFragment }.requireView()
}

/** Starts the app (which caches the tags), creates plan [name] on a plain CreatePlanActivity and opens the next step. */
internal fun createPlanAndChooseGoal(name: String): ChooseGoalAndLevelActivity {
    signIn()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val core = (RuntimeEnvironment.getApplication() as DefactoFitApp).generatedComponent() as CoreComponent
    // Polls the course repository until its tags list is non-empty, so the goal screen built later
    // has tags to show.
    StandIn.waitFor { (core.courseRepositoryProvider.get() as CourseRepository).tags.isNotEmpty() }
    // An explicit Intent with no extras, unlike the sheet's Intent, which carries course_detail.
    val create = Robolectric.buildActivity(CreatePlanActivity::class.java, Intent(main, CreatePlanActivity::class.java)).setup().get()
    create.binding.etPlanName.setText(name)
    create.binding.primaryView.performClick()
    var next: Intent? = null
    // The next step is started only after the server answers. This polls and keeps the first
    // Intent that is recorded.
    StandIn.waitFor { shadowOf(create).nextStartedActivity?.also { next = it } != null }
    return Robolectric.buildActivity(ChooseGoalAndLevelActivity::class.java, next).setup().get()
}

/**
 * Depth-first search for the first TextView whose text equals text exactly, whether it is shown or
 * not. Returns null if none matches.
 */
private fun View.withText(text: String): View? = when {
    this is TextView && this.text.toString() == text -> this
    this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/**
 * The screen currently shown inside this nav host.
 */
private val NavHostFragment.shown get() = childFragmentManager.primaryNavigationFragment

@RunWith(RobolectricTestRunner::class)
class PlanTest {

    @Test
    fun theProfilesPlansOpenTheListWhoseDeleteModeRemovesTheChosenPlans() {
        newUserWithPlans("Sabah", "Akşam")
        val host = openPlanList()
        val list = host.shown as PlanListFragment
        val b = list.binding
        StandIn.waitFor { b.recyclerView.adapter?.itemCount == 2 }
        assertEquals(View.VISIBLE, b.contentGroup.visibility)
        assertEquals("Sabah", b.recyclerView.row(0).findViewById<TextView>(R.id.title).text.toString())
        assertEquals("0 ders", b.recyclerView.row(0).findViewById<TextView>(R.id.lessonCountText).text.toString())

        // Collection starts here, so only events emitted from this point on are recorded.
        // Dispatchers.Unconfined starts the collector at once on the calling thread.
        val events = appEvents(list)
        // Enters delete mode from the toolbar menu, so the row click that follows selects the row
        // instead of opening it.
        b.toolbar.menu.performIdentifierAction(R.id.action_delete, 0)
        b.recyclerView.row(0).performClick()
        assertEquals("1 seçildi", b.countText.text.toString())
        // Deletes the one selected plan. The list shrinks, the server keeps only the other plan,
        // and exactly one PLAN event is emitted.
        b.actionButton.performClick()
        StandIn.waitFor { b.recyclerView.adapter?.itemCount == 1 }
        assertEquals(listOf("Akşam"), storedPlans().map { it.title })
        assertEquals(listOf(AppEvent.PLAN), events)

        // Back out of delete mode, a row click navigates to that plan's detail, whose toolbar
        // shows its title.
        b.recyclerView.row(0).performClick()
        idle()
        val detail = host.shown as PlanDetailFragment
        StandIn.waitFor { detail.binding.toolbar.title == "Akşam" }
    }

    @Test
    fun aPlanWithNoneShowsTheEmptyList() {
        // The profile was shown with a plan that is gone when the list loads.
        val plan = newUserWithPlans("Eski").single()
        // The plan is removed after the profile has listed it but before its section is clicked,
        // so the list screen loads with no plans.
        val host = openPlanList { runBlocking(Dispatchers.IO) { plans.removePlan(listOf(plan.id)) } }
        val list = host.shown as PlanListFragment
        StandIn.waitFor { list.binding.emptyGroup.visibility == View.VISIBLE }
        assertEquals(View.GONE, list.binding.contentGroup.visibility)
        // The empty list has no toolbar menu items, so delete mode cannot be entered.
        assertEquals(0, list.binding.toolbar.menu.size())
    }

    @Test
    fun aPlansLessonOpensTheVideoAndRemovingEveryLessonEmptiesThePlan() {
        newUserWithPlans("Pilates", courseId = 1)
        val host = openPlanList()
        StandIn.waitFor { (host.shown as PlanListFragment).binding.recyclerView.adapter?.itemCount == 1 }
        (host.shown as PlanListFragment).binding.recyclerView.row(0).performClick()
        idle()
        val detail = host.shown as PlanDetailFragment
        val b = detail.binding
        StandIn.waitFor { b.recyclerView.adapter?.itemCount == 2 }
        assertEquals("Pilates", b.toolbar.title.toString())
        b.recyclerView.row(0).performClick()
        // The row click starts the video screen with the first stored lesson's id as lesson_id.
        // getIntExtra falls back to 0 if the extra is missing.
        val video = shadowOf(detail.requireActivity()).nextStartedActivity
        assertEquals(VideoLessonActivity::class.java.name, video.component!!.className)
        assertEquals(storedPlans().single().lessons!![0].id, video.getIntExtra("lesson_id", 0))

        // Removing one lesson reloads the plan; removing the last one shows the empty group.
        for (left in listOf(1, 0)) {
            // Each pass enters delete mode, selects row 0 and deletes it. left is the lesson count
            // expected afterwards.
            b.toolbar.menu.performIdentifierAction(R.id.action_delete, 0)
            b.recyclerView.row(0).performClick()
            b.actionButton.performClick()
            // When no lessons are left, the adapter count is not checked, because the empty group
            // replaces the list.
            StandIn.waitFor { storedPlans().single().lessons!!.size == left && (left == 0 || b.recyclerView.adapter?.itemCount == left) }
        }
        StandIn.waitFor { b.emptyGroup.visibility == View.VISIBLE }
    }

    @Test
    fun aPlanRemovedBeforeItsDetailLoadsGoesBackToTheList() {
        val plan = newUserWithPlans("Silinecek").single()
        val host = openPlanList()
        val list = host.shown as PlanListFragment
        StandIn.waitFor { list.binding.recyclerView.adapter?.itemCount == 1 }
        // The plan is removed on the server after the list has loaded, so its detail is opened for
        // a plan that no longer exists.
        runBlocking(Dispatchers.IO) { plans.removePlan(listOf(plan.id)) }
        val shown = mutableListOf<Int>()
        // Adding the listener reports the current destination at once, which is why three ids are
        // expected for the two moves.
        host.navController.addOnDestinationChangedListener { _, d, _ -> shown += d.id }
        list.binding.recyclerView.row(0).performClick()
        StandIn.waitFor { shown.size == 3 }
        assertEquals(listOf(R.id.planListFragment, R.id.planDetailFragment, R.id.planListFragment), shown)
    }

    @Test
    fun theAddToPlanSheetAddsTheCourseToThePickedPlan() {
        newUserWithPlans("Haftalık")
        val (detail, sheet) = openPlanSheet()
        val rows = sheet.findViewById<RecyclerView>(R.id.dialogList)
        assertEquals("Haftalık", rows.row(0).findViewById<TextView>(R.id.dialogSubtitle).text.toString())
        val submit = sheet.findViewById<Button>(R.id.btn_apply)
        // Submit stays disabled until a plan row is picked.
        assertFalse(submit.isEnabled)
        rows.row(0).performClick()
        assertTrue(submit.isEnabled)
        submit.performClick()
        StandIn.waitFor { ShadowToast.getTextOfLatestToast() == "DERS PLANA BAŞARIYLA EKLENDİ" }
        assertEquals(listOf(305), storedPlans().single().lessons!!.map { it.id })
        // After the success toast, the sheet is either gone or already being removed.
        assertTrue(detail.childFragmentManager.fragments.none { it is BottomSheetFragment && it.isAdded && !it.isRemoving })
    }

    @Test
    fun theSheetsNewPlanCreatesANamedPlanAndReturns() {
        StandIn.pointTheApp()
        signIn()
        val (detail, sheet) = openPlanSheet()
        // dialogContent is the sheet's new-plan entry. Clicking it starts CreatePlanActivity with
        // course_detail set to true.
        sheet.findViewById<View>(R.id.dialogContent).performClick()
        val intent = shadowOf(detail.requireActivity()).nextStartedActivity
        assertTrue(intent.getBooleanExtra("course_detail", false))
        val create = Robolectric.buildActivity(CreatePlanActivity::class.java, intent).setup().get()
        val events = mutableListOf<AppEvent>()
        // The collector is set up before any input, so the CREATE event cannot be missed.
        CoroutineScope(Dispatchers.Unconfined).launch { create.eventBus.events.collect { events += it } }
        val b = create.binding
        assertFalse(b.primaryView.isEnabled)
        b.etPlanName.setText("   ")
        // A name made only of spaces leaves the save button disabled, as it was for the empty
        // name.
        assertFalse(b.primaryView.isEnabled)
        b.etPlanName.setText("Akşam Koşusu")
        b.primaryView.performClick()
        // Saving completes only once the server answers. The activity then finishes and the only
        // event emitted is CREATE.
        StandIn.waitFor { create.isFinishing && events == listOf(AppEvent.CREATE) }
        assertEquals(listOf("Akşam Koşusu"), storedPlans().map { it.title })
    }

    @Test
    fun aGoalAndLevelOpenTheCourseListOfBoth() {
        StandIn.pointTheApp()
        val choose = createPlanAndChooseGoal("Kilo Planı")
        val b = choose.binding
        // The goal chip is found by its text anywhere in the window.
        choose.window.decorView.withText("KILO VERME")!!.performClick()
        StandIn.waitFor(20_000) { b.secondChip.isEnabled }
        assertTrue(b.thirdChip.isEnabled)
        // After the goal is chosen, the second and third levels open while the first stays off.
        assertFalse(b.firstChip.isEnabled)
        b.secondChip.performClick()
        assertTrue(b.primaryButton.isEnabled)
        b.primaryButton.performClick()

        // The primary button starts MainActivity with an Intent that leads to the category list.
        // That Intent is built here so the activity can be followed.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(choose).nextStartedActivity).setup().get()
        fun shown() = (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).shown
        StandIn.waitFor { (shown() as? CategoryFragment)?.binding?.countText?.text.toString() == "1 ders bulundu" }
        val list = (shown() as CategoryFragment).binding.recycler
        StandIn.waitFor { list.adapter?.itemCount == 1 && list.row(0).findViewById<TextView>(R.id.captionText).text == "Bacak ve Kalça" }
    }

    @Test
    fun aGoalWithNoCourseLeavesEveryLevelOff() {
        StandIn.pointTheApp()
        // Reads the server's seed file, relative to the working directory, and adds to the first
        // tag group a goal that no course uses.
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        seed.getAsJsonArray("tags")[0].asJsonObject.getAsJsonArray("content")
            .add(JsonParser.parseString("""{"id": 29, "name": "Boş Hedef", "path": "bos-hedef"}"""))
        // Starts a second server on a free port (0) that serves the edited seed, and sets
        // fit.api.url to its address.
        val port = StandInServer.start(0, File.createTempFile("seed", ".json").apply { writeText(seed.toString()) }.path)
        System.setProperty("fit.api.url", "http://127.0.0.1:$port/api/")
        // The finally block stops the extra server even when an assertion fails.
        try {
            val choose = createPlanAndChooseGoal("Boş")
            choose.window.decorView.withText("BOŞ HEDEF")!!.performClick()
            // Waits until level options are loaded, so the disabled chips reflect the goal having
            // no courses rather than a load still in progress.
            StandIn.waitFor { choose.levelOptions.isNotEmpty() }
            val b = choose.binding
            assertEquals(listOf(false, false, false), listOf(b.firstChip, b.secondChip, b.thirdChip).map { it.isEnabled })
            assertFalse(b.primaryButton.isEnabled || b.secondaryButton.isEnabled)
        } finally {
            StandInServer.stop(port)
        }
    }

    @Test
    fun aGuestsAddToPlanOpensTheSignInSheet() {
        StandIn.pointTheApp()
        // No signIn here. For a guest the click opens a sheet without dialogList.
        val detail = Robolectric.buildActivity(CourseDetailActivity::class.java, courseLink(3)).setup().get().detail()
        StandIn.waitFor { detail.binding.actionButton.visibility == View.VISIBLE }
        detail.binding.actionButton.performClick()
        idle()
        val sheet = detail.childFragmentManager.fragments.single { it is BottomSheetFragment }
        assertEquals(null, sheet.view?.findViewById<View>(R.id.dialogList))
    }
}
