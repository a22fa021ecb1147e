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
import com.zenlelor.fit.ui.course.signIn
import com.zenlelor.fit.ui.home.MainActivity
import com.zenlelor.fit.ui.player.VideoLessonActivity
import com.zenlelor.fit.ui.profile.ProfileFragment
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

private val plans
    get() = ((RuntimeEnvironment.getApplication() as DefactoFitApp).generatedComponent() as CoreComponent)
        .planRepositoryProvider.get() as PlanRepository

/** The signed-in user's plans on the stand-in. */
internal fun storedPlans(): List<Plan> = (runBlocking { plans.listPlan() } as Result.Success).value

/** Signs a new user in with plans of these names, each holding the lessons of [courseId] when given. */
internal fun newUserWithPlans(vararg names: String, courseId: Int? = null): List<Plan> {
    StandIn.pointTheApp()
    signIn()
    names.forEach { runBlocking { plans.createPlan(it) } }
    if (courseId != null) storedPlans().forEach { runBlocking { plans.addCourse(it.id!!, courseId) } }
    return storedPlans()
}

/** The app's events from now on. */
internal fun appEvents(fragment: PlanListFragment): List<AppEvent> = mutableListOf<AppEvent>().also { seen ->
    CoroutineScope(Dispatchers.Unconfined).launch { fragment.eventBus.events.collect { seen += it } }
}

/** Lays [list] out and returns row [i]. */
internal fun RecyclerView.row(i: Int): View {
    measure(0, 0)
    layout(0, 0, 1000, 2000)
    return findViewHolderForAdapterPosition(i)!!.itemView
}

private fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Starts the app, opens the profile tab and clicks its plans section's header ([beforeClick] first). */
internal fun openPlanList(beforeClick: () -> Unit = {}): NavHostFragment {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_profile_screen
    idle()
    val host = main.supportFragmentManager.primaryNavigationFragment as NavHostFragment
    val profile = host.childFragmentManager.primaryNavigationFragment as ProfileFragment
    var header: View? = null
    StandIn.waitFor {
        val sections = profile.view?.findViewById<RecyclerView>(R.id.recyclerView)
        for (i in 0 until (sections?.adapter?.itemCount ?: 0)) {
            val row = sections!!.row(i)
            if (row.findViewById<TextView>(R.id.subtitleView)?.text == "Planlarım") header = row.findViewById(R.id.title)
        }
        header != null
    }
    beforeClick()
    header!!.performClick()
    idle()
    return host
}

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

        val events = appEvents(list)
        b.toolbar.menu.performIdentifierAction(R.id.action_delete, 0)
        b.recyclerView.row(0).performClick()
        assertEquals("1 seçildi", b.countText.text.toString())
        b.actionButton.performClick()
        StandIn.waitFor { b.recyclerView.adapter?.itemCount == 1 }
        assertEquals(listOf("Akşam"), storedPlans().map { it.title })
        assertEquals(listOf(AppEvent.PLAN), events)

        b.recyclerView.row(0).performClick()
        idle()
        val detail = host.shown as PlanDetailFragment
        StandIn.waitFor { detail.binding.toolbar.title == "Akşam" }
    }

    @Test
    fun aPlanWithNoneShowsTheEmptyList() {
        // The profile was shown with a plan that is gone when the list loads.
        val plan = newUserWithPlans("Eski").single()
        val host = openPlanList { runBlocking { plans.removePlan(listOf(plan.id)) } }
        val list = host.shown as PlanListFragment
        StandIn.waitFor { list.binding.emptyGroup.visibility == View.VISIBLE }
        assertEquals(View.GONE, list.binding.contentGroup.visibility)
        assertEquals(0, list.binding.toolbar.menu.size())
    }
}
