/*
 * Shows one course's detail screen. onCreate resolves the course id from the launching activity's
 * intent and starts the view model's fetch, and onViewCreated wires the buttons and starts three
 * collectors. Clicks, sheets, rows and events are handled by small helper classes, each
 * constructed with this fragment and a numeric selector, and the fields and methods below are
 * public, so those helpers can reach them. View-model state and one-off events reach the screen
 * only while the view is at least STARTED, whereas app-wide events from eventBus are collected for
 * the whole view lifetime. Favourite changes leave the screen as AppEvent.FAVORITE on eventBus.
 */
package com.zenlelor.fit.ui.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.sheet.HiltFragmentBase
import com.zenlelor.fit.R
import com.zenlelor.fit.base.AppEvent
import com.zenlelor.fit.data.courses.Author
import com.zenlelor.fit.data.courses.Chapter
import com.zenlelor.fit.data.courses.SubCategory
import com.zenlelor.fit.data.profile.Plan
import com.zenlelor.fit.databinding.FragmentCourseDetailBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import app.ui.common.AppEventBus
import common.CategoryAdapter
import app.course.ui.CourseDetailActionListener
import app.course.ui.CourseDetailOpenSheetListener
import app.course.ui.CourseDetailSheetFactory
import app.ui.binding.ListItemBinder
import app.ui.common.BottomSheetFragment
import app.ui.sheet.BottomSheetInflater
import com.zenlelor.fit.data.courses.Course
import viewholder.BindingViewHolder
import androidx.viewbinding.ViewBinding
import app.ui.common.Navigator
import app.ui.common.ItemDecoration as SpacingItemDecoration
import common.showSheet
import app.courses.list.CourseItemAdapter
import dagger.hilt.android.AndroidEntryPoint
import delegates.viewBinding
import insets.turnOnForInsets
import javax.inject.Inject
import kotlinx.coroutines.launch
import loading.LoadingState
import util.orZero

/**
 * Hilt injects eventBus when the fragment attaches; the layout comes from HiltFragmentBase, and
 * this class only binds to it.
 */
@AndroidEntryPoint
class CourseDetailFragment : HiltFragmentBase(7) {

    /**
     * Wraps the view returned by the superclass's onCreateView with bind rather than inflating a
     * second layout, so it works only once that view exists.
     */
    val binding by viewBinding(FragmentCourseDetailBinding::bind)
    /**
     * The view model instance survives configuration changes while the fragment is recreated,
     * though onCreate starts a new fetch each time.
     */
    val viewModel: CourseDetailViewModel by viewModels()

    val spacingHolder = Navigator(2)
    /**
     * Of the mutable fields here and below, this class assigns only courseId; the rest keep their
     * initial values unless code outside this class sets them.
     */
    var chapters : List<Chapter>? = null
    var categoryAdapter : CategoryAdapter? = null
    val loadingState = LoadingState(9, false)
    val placeholderHelper = Navigator(1)
    var plan : Plan? = null
    /**
     * Stays 0 when neither the deep link nor the extra supplies an id.
     */
    var courseId : Int = 0
    var selectedIndex : Int? = null
    var chapterAdapter : CourseItemAdapter? = null

    @Inject lateinit var eventBus: AppEventBus
    var courseTitle : String = ""
    var courseImageUrl : String = ""
    var courseDescription : String = ""
    var author : Author? = null
    private val eventTracker = Navigator.instance
    var subCategory : SubCategory? = null
    var chapter : Chapter? = null

    // The helpers the collectors and listeners read: the loading dialog and the analytics.
    val dialogHelper get() = eventTracker
    /**
     * dialogHelper and navigator both return eventTracker, while analyticsHelper,
     * analyticsProvider and analytics all return placeholderHelper; these getters are aliases, not
     * separate objects.
     */
    val analyticsHelper get() = placeholderHelper
    val analyticsProvider get() = placeholderHelper
    val analytics get() = placeholderHelper
    val navigator get() = eventTracker


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get course ID from intent - handle both direct navigation and deep links
        courseId = 0
        when {
            // Check if it's a deep link with course data
            requireActivity().intent.data?.host == "course" -> {
                // Handle deep link - extract course ID from URI
                requireActivity().intent.data?.getQueryParameter("id")?.let { id ->
                    courseId = id.toIntOrNull().orZero()
                }
                // Clear the data to avoid processing it again
                requireActivity().intent.putExtra("courseId", courseId)
                // Writing the id into the courseId extra before nulling data means a later
                // onCreate on the same activity, for example after rotation, takes the else branch
                // and reads the same 42 back.
                requireActivity().intent.data = null
            }
            // Direct navigation with integer extra
            else -> {
                // getIntExtra returns the 0 default when no courseId extra was put.
                courseId = requireActivity().intent.getIntExtra("courseId", 0)
            }
        }
        // Launched on the fragment's lifecycleScope rather than the view's, so the fetch is
        // cancelled only when the fragment itself is destroyed, not when just its view is.
        lifecycleScope.launch {
            viewModel.fetchCourseDetail(courseId)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The lambda finishes the host activity, so back leaves the whole screen instead of
        // popping a fragment.
        addBackPressedCallback { requireActivity().finish() }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // windowInsetsController exists from API 30; older releases fall back to the deprecated
        // systemUiVisibility flags below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            requireActivity().window.turnOnForInsets()
            requireActivity().window.decorView.windowInsetsController?.show(
                WindowInsets.Type.systemBars() or WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
            )
        } else {
            requireActivity().window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LOW_PROFILE
                            )
        }
        // cancelButton adds the course to the favourites, confirmButton removes it.
        binding.cancelButton.setOnClickListener(CourseDetailClickListener(this, 1))
        binding.confirmButton.setOnClickListener(CourseDetailClickListener(this, 2))
        binding.itemList.addItemDecoration(
            SpacingItemDecoration(requireContext().resources.getDimensionPixelSize(R.dimen.margin_medium)))

        // Routes through onBackPressedDispatcher, so toolbar up runs the same registered back
        // callbacks as the system back gesture.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // The add-to-plan button lists the plans (or asks a guest to sign in).
        binding.actionButton.setOnClickListener(CourseDetailClickListener(this, 3))
        binding.showMoreText.setOnClickListener(CourseDetailOpenSheetListener(this, 0))

        viewLifecycleOwner.lifecycleScope.launch {
            // Not wrapped in repeatOnLifecycle, so eventBus is collected even while the view is
            // stopped, until the view lifecycle is destroyed.
            eventBus.events.collect(CourseDetailCollector(this@CourseDetailFragment, 0))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels this collection on each stop and restarts it on the next
            // start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(CourseDetailCollector(this@CourseDetailFragment, 1))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // OpenPlanVideo opens the same sheet as showChildDialog, OpenNextChapter is
                // ignored, and every other event goes to EventDispatcher 4.
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is CourseEvent.OpenPlanVideo -> openSheet()
                        is CourseEvent.OpenNextChapter ->{}
                        // An API error shows as a snackbar (EventDispatcher 4).
                        else -> app.ui.sheet.EventDispatcher(4, this@CourseDetailFragment).emit(event)
                    }
                }
            }
        }
    }

    // Shows the sheet on the child fragment manager.
    private fun openSheet() {
        // true and factory 0 select this sheet; showCourseSheet passes false and factory 1
        // instead.
        showSheet(childFragmentManager, true, CourseDetailSheetFactory(this, 0))
    }

    fun trackScreen() {
        // Sends courseTitle as it is at call time, through eventTracker rather than through the
        // analytics getters.
        eventTracker.getAnalytics(requireContext()).trackCourseDetailScreen(courseTitle)
    }

    /** The login/register sheet for a guest who tries to add a favourite or a plan. */
    fun showChildDialog() = openSheet()

    /**
     * dialogHelper is eventTracker, so the loading dialog and screen tracking go through one
     * object.
     */
    fun hideLoading() = dialogHelper.dismissLoading()

    /** Closes the add-to-plan sheet before the plans are listed again. */
    fun refreshEvents() {
        // No-op while categoryAdapter is null.
        categoryAdapter?.dismiss()
    }

    /** The add-to-plan sheet's view: the list of [plans] to pick from (BottomSheetInflater 2). */
    fun addToPlan(sheet: BottomSheetFragment, plans: List<Any?>): Any =
        BottomSheetInflater(this, 2, plans.filterNotNull())(layoutInflater, sheet)

    /** A chapter row (ListItemBinder 2); its position is the chapter's place in the course. */
    fun bindChapter(itemBinding: Any?, chapter: Chapter, course: Course) {
        // The position is the chapter's first index in course.chapters, e.g. 1 for b in [a, b, c];
        // with null chapters or a chapter not in the list it is -1. A null or non-ViewBinding
        // itemBinding makes the cast throw.
        ListItemBinder(this, 2, course)(
            BindingViewHolder(itemBinding as ViewBinding), chapter, (course.chapters ?: emptyList()).indexOf(chapter)
        )
    }

    /** The course's description sheet. */
    fun showCourseSheet(course: Course) {
        showSheet(childFragmentManager, false, CourseDetailSheetFactory(this, 1))
    }

    /** The share button shares the course. */
    fun onCloseClick(course: Course) {
        // Runs action listener 0 for this course as if closeButton had been clicked, passing that
        // view.
        CourseDetailActionListener(this, course, 0).onClick(binding.closeButton)
    }

    /**
     * This and removeFavoriteState both emit the same AppEvent.FAVORITE, so a subscriber to
     * eventBus cannot tell an add from a removal by the event alone.
     */
    suspend fun addFavoriteState() = emitFavoriteFromChapter()

    suspend fun removeFavoriteState() = emitFavoriteFromAdapter()


    private suspend fun emitFavoriteFromChapter() {
        eventBus.emit(AppEvent.FAVORITE)
    }


    private suspend fun emitFavoriteFromAdapter() {
        eventBus.emit(AppEvent.FAVORITE)
    }

}
