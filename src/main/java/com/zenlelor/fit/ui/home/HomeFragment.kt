/*
 * Builds the home tab as one RecyclerView backed by a ConcatAdapter, adding one child adapter per
 * row. HomeViewModel's banners flow drives it. A loading state shows the loading layout, and each
 * HomeSuccess clears all rows and adds them again in a fixed order. Rows are added only when their
 * data is non-empty. onViewCreated also starts collectors for the app event bus, the force-update
 * flag and the view model's event log. The row binders, click listeners and back-press action are
 * given this fragment and call back into its public members.
 */
package com.zenlelor.fit.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import adapter.createAdapter
import app.courses.ui.CourseSectionBinder
import app.courses.ui.CourseSheetListener
import app.courses.ui.FilterSectionBinder
import app.courses.ui.HomeFragmentActions
import app.courses.ui.HomeSectionBinder
import app.courses.ui.HomeSectionBinder2
import app.courses.ui.UpdateDialogHandler
import app.result.CreatePlanLoadingState
import app.result.HomeSuccess
import app.ui.common.AppEventBus
import app.ui.common.ItemDecoration
import app.ui.common.Navigator
import app.ui.sheet.EventDispatcher
import app.ui.sheet.FragmentActions
import app.ui.sheet.HiltFragmentBase
import app.ui.sheet.SheetContentBuilder
import app.util2.CommonUtils.Companion.showAlertDialog
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.CategoryResponse
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.FilterItem
import com.zenlelor.fit.data.home.Banner
import com.zenlelor.fit.databinding.FragmentHomeBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import common.notLoggedinDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger
import viewbinding.viewBinding
import views.hide
import views.show

/**
 * The home tab's root: a vertical list of rows (banner pager, lives, experts, filter rows, series,
 * most watched, courses, the campaign sliders and the branch rows), rebuilt on every HomeSuccess.
 * The row binders in app.courses.ui read the members below.
 */
class HomeFragment : HiltFragmentBase(9) {
    /**
     * Binds the fragment's view, so it is used from onViewCreated on and from the callbacks
     * started there.
     */
    private val binding by viewBinding(FragmentHomeBinding::bind)
    /**
     * Scoped to the fragment, so the home data survives view recreation.
     */
    val viewModel: HomeViewModel by viewModels()
    val navigator = Navigator.instance
    /**
     * analyticsNavigator and eventLogger refer to the same Navigator object. analyticsTracker is a
     * separate instance.
     */
    val analyticsNavigator = Navigator(1)
    val eventLogger = analyticsNavigator
    val analyticsTracker = Navigator(2)

    @Inject
    lateinit var eventBus: AppEventBus
    /**
     * Kept so that a second onViewCreated can cancel the previous event-bus collector. That
     * collector runs in the fragment's scope, which outlives the view.
     */
    private var appEventsJob: Job? = null

    /** Set when the user has a live course of their own (live-course-user): lives open the broadcast. */
    var hasFeaturedBanner = false
    var backPressedOnce = false
    /**
     * Built in onViewCreated from R.dimen.space_12. It stays null until the first view exists.
     */
    var dividerDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Lives as long as the fragment and is reattached to each new RecyclerView. showHome empties
     * and refills it.
     */
    private val concatAdapter = ConcatAdapter()

    /**
     * Gives code outside this class the fragment's view binding.
     */
    fun getBinding7(): FragmentHomeBinding = binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back-press behaviour is handled by FragmentActions(7, this), which receives this
        // fragment.
        addBackPressedCallback { FragmentActions(7, this).invoke() }
        dividerDecoration = ItemDecoration(resources.getDimensionPixelSize(R.dimen.space_12))
        analyticsNavigator.getAnalytics(requireContext()).trackScreenView("Home")
        with(binding) {
            recyclerView.adapter = concatAdapter
            // The profile area and the search field get CourseSheetListener instances that differ
            // only in their number argument.
            profileLayout.setOnClickListener(CourseSheetListener(this@HomeFragment, 0))
            searchInput.setOnClickListener(CourseSheetListener(this@HomeFragment, 1))
            refreshLayout.setOnRefreshListener(HomeFragmentActions(this@HomeFragment))
        }
        val onLogin = EventDispatcher(5, this)
        // Cancels the collector left by an earlier view, so a new view never adds a second one
        // that would handle every event twice.
        appEventsJob?.cancel()
        appEventsJob = lifecycleScope.launch { eventBus.eventFlow.collect { onLogin.emit(it) } }
        // An app version the back end no longer supports gets the update alert (once per view).
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until the flag is true. first then stops collecting, so later emissions
            // open no further dialog.
            viewModel.forceUpdate.first { it == true }
            requireContext().showAlertDialog(0) { UpdateDialogHandler(this@HomeFragment, 0).invoke(it) }
        }
        // The outer coroutine lives in the fragment's scope, but repeatOnLifecycle returns once
        // the view lifecycle is destroyed, so the work ends with the view.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collects only while the view is at least STARTED, restarting on each start. Each
                // event is only logged as text.
                viewModel.eventFlow.collect { AppLogger.getInstance().log(it.toString()) }
            }
        }
        lifecycleScope.launch {
            // CREATED keeps this collecting while the view is stopped, so the list is rebuilt even
            // in the background. collectLatest cancels an unfinished handler when a newer state
            // arrives, but these handlers do not suspend, so each one runs to the end.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.banners.collectLatest {
                    // Any other state leaves the current rows and the loading layout as they are.
                    when (it) {
                        is CreatePlanLoadingState -> binding.loadingLayout.show()
                        is HomeSuccess -> showHome(it)
                        else -> {}
                    }
                }
            }
        }
    }

    private fun showHome(state: HomeSuccess) {
        // Stops the pull-to-refresh spinner that HomeFragmentActions may have started.
        binding.refreshLayout.isRefreshing = false
        // Removes every row of the previous state, so that rows are not added twice on each
        // HomeSuccess.
        concatAdapter.adapters.forEach { concatAdapter.removeAdapter(it) }
        // Recomputed on each state, from whether state.live is present.
        hasFeaturedBanner = state.live != null
        showTopBanner(state.topBanner)
        showLiveEvents(state.liveCourseList)
        showExperts(state.expertList)
        // Only items 1 and 2 of the list become rows. getOrNull gives null when an index is out of
        // range, and showCategories skips null. A two-item list, for example, yields one filter
        // row from index 1.
        val filters = viewModel.repository.buildFilterItems()
        showCategories(filters.getOrNull(1))
        showCategories(filters.getOrNull(2))
        // Each show call appends to the end of the ConcatAdapter, so the order of these calls is
        // the order of rows on screen.
        showGroups(state.series, getString(R.string.series))
        showCourses(state.mostViews, getString(R.string.most_watched))
        showBannerList(state.campaignList, getString(R.string.sliders))
        showCourses(state.courseList, getString(R.string.courses))
        showBannerList(state.bannerList, getString(R.string.shop_slider))
        showBranches(state.pilatesList, getString(R.string.pilates))
        showBranches(state.fitnessList, getString(R.string.fitness))
        showBranches(state.yogaList, getString(R.string.yoga))
        showBannerList(state.expertBannerList, getString(R.string.editors_choice_slider))
        showBannerList(state.weeklyBannerList, getString(R.string.item_of_week_slider))
        // Each element is cast to CategoryResponse. A category with null courses becomes an empty
        // list, which showBranches skips. A null name becomes an empty title.
        state.categories.forEach { category ->
            category as CategoryResponse
            showBranches(category.courses.orEmpty(), category.name.orEmpty())
        }
        // The loading layout is hidden only after every row has been added.
        binding.loadingLayout.hide()
    }

    /** Opens the live event screen of a live class the user can join. */
    fun trackEvent(activity: FragmentActivity, userRoomCode: String, pro: String, name: String, desc: String) {
        // Forwards its arguments unchanged to Navigator.openLiveEvent.
        Navigator.openLiveEvent(activity, userRoomCode, pro, name, desc)
    }

    /** The login/register sheet for guests. */
    fun showChildDialog() {
        // The sheet goes into the child fragment manager, so it belongs to this fragment. Its
        // content comes from SheetContentBuilder(2, this).
        notLoggedinDialog(childFragmentManager, true, SheetContentBuilder(2, this))
    }

    private fun section(factory: Int, binder: Function3<*, *, *, *>) {
        // The adapter holds the single item Unit, so each section is one view holder. Its look
        // comes from HomeViewHolderCreator(factory), and all of its content is filled in by the
        // binder.
        concatAdapter.addAdapter(createAdapter(arrayListOf(Unit), HomeViewHolderCreator(factory), binder))
    }

    private fun showTopBanner(banner: Banner?) {
        // The row is skipped when the banner is null or its banner field is null or empty.
        if (banner != null && !banner.banner.isNullOrEmpty()) {
            concatAdapter.addAdapter(
                createAdapter(arrayListOf(banner), HomeViewHolderCreator(3), CourseSectionBinder(banner, this, banner, 1))
            )
        }
    }

    private fun showLiveEvents(lives: List<*>) {
        // Null entries are dropped and the rest are copied into a new ArrayList, so later changes
        // to the state's list do not reach the row.
        if (lives.isNotEmpty()) section(4, HomeSectionBinder2(this, ArrayList(lives.filterNotNull()), 0))
    }

    private fun showExperts(experts: List<*>) {
        // The trailing all-null Educator is the "see all" tile (ClickRouter 4).
        if (experts.isNotEmpty()) {
            // For example, three experts become four items, with the extra tile last.
            val items = ArrayList<Any>(experts.filterNotNull())
            items.add(com.zenlelor.fit.data.courses.Educator(null, null, null, null, null, null, null, null, emptyList()))
            section(7, HomeSectionBinder2(this, items, 3))
        }
    }

    private fun showCategories(filterItem: FilterItem?) {
        // A filter row appears only when the item exists and has at least one filter.
        if (filterItem != null && filterItem.filterList.isNotEmpty()) {
            concatAdapter.addAdapter(
                createAdapter(arrayListOf(filterItem), HomeViewHolderCreator(1), FilterSectionBinder(null, this, filterItem))
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun showGroups(series: List<*>, title: String) {
        // The cast is unchecked, so the elements are taken as Course with no check at this point.
        if (series.isNotEmpty()) section(15, HomeSectionBinder(title, this, ArrayList(series as List<Course>), 0))
    }

    @Suppress("UNCHECKED_CAST")
    private fun showCourses(courses: List<*>, title: String) {
        if (courses.isNotEmpty()) section(0, HomeSectionBinder(title, this, ArrayList(courses as List<Course>), 1))
    }

    @Suppress("UNCHECKED_CAST")
    private fun showBannerList(banners: List<*>, title: String) {
        // Campaign and shop banner lists are handed on as List<Course> under the same unchecked
        // cast, as the last binder argument 2.
        if (banners.isNotEmpty()) section(14, HomeSectionBinder(title, this, ArrayList(banners as List<Course>), 2))
    }

    private fun showBranches(courses: List<*>, title: String) {
        // Unlike the other rows, the list is passed directly, without filtering or copying.
        if (courses.isNotEmpty()) section(2, CourseSectionBinder(title, this, courses, 0))
    }

    companion object {
        /** The delegated properties of this class (read by ValueSupplier and the home actions for nothing). */
        @JvmField
        val bindingProperties = arrayOf<descriptor.PropertyDescriptor>()
    }
}
