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
import app.ui.common.BottomSheetFragment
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
import app.ui.common.Navigator
import common.SpacingItemDecoration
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
 * Hilt must inject this fragment before eventBus is read, because it is a lateinit field.
 */
@AndroidEntryPoint
class CourseDetailFragment : BottomSheetFragment() {

    private val binding by viewBinding(FragmentCourseDetailBinding::bind)
    private val viewModel: CourseDetailViewModel by viewModels()

    private val spacingHolder = Navigator(2)
    private var chapters : MutableList<Chapter>? = null
    private var categoryAdapter : CategoryAdapter? = null
    private val loadingState = LoadingState(9, false)
    private val placeholderHelper = Navigator(1)
    private var plan : Plan? = null
    private var courseId : Int = 0
    private var selectedIndex : Int? = null
    private var chapterAdapter : CourseItemAdapter? = null

    @Inject lateinit var eventBus: AppEventBus
    private var courseTitle : String = ""
    private var courseImageUrl : String = ""
    private var courseDescription : String = ""
    private var author : Author? = null
    private val eventTracker = Navigator.instance
    private var subCategory : SubCategory? = null
    private var chapter : Chapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get course ID from intent - handle both direct navigation and deep links
        courseId = 0
        // A missing "id" leaves courseId at 0, and a non-numeric one becomes 0 through
        // toIntOrNull().orZero(). After the data is cleared, a later onCreate takes the else
        // branch.
        when {
            // Check if it's a deep link with course data
            requireActivity().intent.data?.host == "course" -> {
                // Handle deep link - extract course ID from URI
                requireActivity().intent.data?.getQueryParameter("id")?.let { id ->
                    courseId = id.toIntOrNull().orZero()
                }
                // Clear the data to avoid processing it again
                requireActivity().intent.data = null
            }
            // Direct navigation with integer extra
            else -> {
                // This falls back to 0 when the extra is absent. The state observer ignores the
                // course while courseId is 0.
                courseId = requireActivity().intent.getIntExtra("courseId", 0)
            }
        }
        // This is launched from onCreate on the fragment's own scope, so the fetch runs once per
        // fragment instance and not again when the view is recreated.
        lifecycleScope.launch {
            viewModel.fetchCourseDetail(courseId)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Back press finishes the whole hosting activity instead of popping this fragment.
        addBackPressedCallback { requireActivity().finish() }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        // API 30 and above uses WindowInsetsController. Older releases use the systemUiVisibility
        // flags below.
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
        binding.cancelButton.setOnClickListener { trackScreen() }
        binding.confirmButton.setOnClickListener { openSheet() }
        binding.itemList.addItemDecoration(
            SpacingItemDecoration(requireContext().resources.getDimensionPixelSize(R.dimen.margin_medium)))

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        binding.actionButton.setOnClickListener {
            trackScreen()
        }

        lifecycleScope.launch {
            eventBus.events.collect { }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the latest uiState is
            // applied again after each restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { s ->
                    binding.loadingProgress.isVisible = s.isLoading
                    // Load
                    s.course?.let { c ->
                        if(courseId != 0) {
                            // With courseId 0 nothing here runs, so the skeleton stays visible and
                            // the toolbar keeps its title.
                            courseTitle = c.title.orEmpty()
                            courseDescription = c.description.orEmpty()
                            courseImageUrl = c.thumbnailUrl.orEmpty()
                            plan = c.plan
                            binding.skeletonLayout.isVisible = false
                            // Exactly one of notFoundLayout and itemList is shown, depending on
                            // whether the course has a plan.
                            binding.notFoundLayout.isVisible = c.plan == null
                            binding.itemList.isVisible = c.plan != null
                            binding.toolbar.title = c.title
                        }
                    }
                    // Errors
                    s.error?.let { e ->
                        e.getContentIfNotHandled()?.let {
                            // The snackbar appears only when getContentIfNotHandled returns
                            // content. A null message uses the generic error string.
                            Snackbar.make(requireView(), it.message ?: getString(R.string.error_an_unexpected_error_has_occurred), BaseTransientBottomBar.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only OpenPlanVideo has an effect, and OpenNextChapter is consumed without
                // action.
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is CourseEvent.OpenPlanVideo -> openSheet()
                        is CourseEvent.OpenNextChapter ->{}
                    }
                }
            }
        }
    }

    // Shows the sheet on the child fragment manager.
    private fun openSheet() {
        showSheet(childFragmentManager, true) { }
    }

    fun trackScreen() {
        eventTracker.track()
    }


    private suspend fun emitFavoriteFromChapter() {
        eventBus.emit(AppEvent.FAVORITE)
    }


    private suspend fun emitFavoriteFromAdapter() {
        eventBus.emit(AppEvent.FAVORITE)
    }

}
