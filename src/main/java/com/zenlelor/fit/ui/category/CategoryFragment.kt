/*
 * Shows a paged list of courses for one category or tag, taken from the fragment arguments, and
 * refetches it whenever the selected filter ids change. onViewCreated reads the arguments, seeds
 * the filter set from the preset level, sets the toolbar title and starts the first fetch.
 * applyFilters turns the selected filter ids into equipment, level and duration values.
 * fetchCourses sends those values to CategoryViewModel and feeds the resulting pages into the
 * adapter. The view model's state stream decides whether the empty view or the content view is
 * shown.
 */
package com.zenlelor.fit.ui.category

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenlelor.fit.R
import com.zenlelor.fit.base.asMergedLoadStates
import com.zenlelor.fit.data.courses.Category
import com.zenlelor.fit.data.courses.CategoryFragmentArguments
import com.zenlelor.fit.data.courses.TagContent
import com.zenlelor.fit.databinding.FragmentCategoryBinding
import app.databinding.PanelBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import app.ui.common.ItemDecoration
import app.ui.common.Navigator
import delegates.viewBinding
import flags.CategoryFlags
import ids.IdConverter
import app.ui.binding.CategoryClickListener
import app.ui.binding.CategoryFragmentCallbacks
import app.ui.binding.CourseAdapter
import app.ui.binding.FlowEmitter
import listing.LoadStateKeySelector
import loadstate.LoadingState
import logging.AppLogger
import navigation.NavigationClickListener
import app.result.CourseListSuccess
import app.ui.sheet.EventDispatcher
import app.ui.sheet.FragmentActions
import app.ui.sheet.HiltFragmentBase
import views.ViewVisibility
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.LinkedHashSet

/**
 * Filter state lives in the fields below, because applyFilters and fetchCourses read it rather
 * than receiving it as arguments.
 */
class CategoryFragment : HiltFragmentBase(6) {
    private val dialogController = Navigator.instance
    private val gridHelper = Navigator(2)
    private val analyticsTracker = Navigator(1)
    val binding by viewBinding(FragmentCategoryBinding::bind)
    private val viewModelLazy by viewModels<CategoryViewModel>()
    val viewModel get() = viewModelLazy

    var searchKeyword: String? = null
    private val adapter = CourseAdapter()

    // Seçili filtre ve etiket kimlikleri
    val selectedFilters = LinkedHashSet<Int>()

    private var selectedCategory: Category? = null
    var selectedTag: TagContent? = null
    /**
     * Read by fetchCourses on every call, so changing it affects the next fetch even though it is
     * never passed as a parameter.
     */
    private var level: String? = null
    private var series: Boolean = false
    /**
     * Holds the first-open flag as it was when the view was created, after CategoryFlags has
     * already been reset.
     */
    private var hintOnFirstOpen = false
    /**
     * Holds the running fetch so that the next fetchCourses cancels it before starting a new one.
     */
    private var coursesJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The double-bang throws if no parcelable is stored under "categoryFrag", so this screen
        // cannot open without one.
        val arguments = this.arguments?.getParcelable<CategoryFragmentArguments>("categoryFrag")!!

        addBackPressedCallback(this, FragmentActions(3, this))
        series = arguments.isSeries == true

        level = arguments.level
        if (CategoryFlags.isFirstOpen) ViewVisibility.show(binding.hintText)
        else ViewVisibility.hide(binding.hintText)

        // The flag must be read before it is cleared on the next line; any later opening then sees
        // false and hides the hint.
        hintOnFirstOpen = CategoryFlags.isFirstOpen
        CategoryFlags.isFirstOpen = false

        // Turns the preset level into its filter id, so applyFilters sees it as selected; for
        // example, "beginner" adds 1002.
        when (level) {
            "beginner" -> selectedFilters.add(1002)
            "intermediate" -> selectedFilters.add(1003)
            "advanced" -> selectedFilters.add(1004)
        }

        selectedCategory = arguments.category
        selectedTag = arguments.tagContent

        // An empty category name still gets a fetch by id. Because "" counts as empty in the next
        // check, the tag branch may fetch again, and that second call cancels the first through
        // coursesJob.
        if (selectedCategory?.category == "") {
            binding.toolbar.title = getString(R.string.explore_workouts_title)
            fetchCourses(selectedCategory?.id)
        }
        // A named category with no tag name fetches without a tag, since tagId keeps its default
        // of null.
        if (!selectedCategory?.category.isNullOrEmpty() && selectedTag?.name.isNullOrEmpty()) {
            binding.toolbar.title = selectedCategory?.category
            fetchCourses(selectedCategory?.id, searchKeyword)
        } else if (selectedTag != null) {
            // The tag id is encoded to fit the Int filter set, after a preset level (e.g. 1002); as in
            // applyFilters, only the tag goes out as tags, the level goes as level.
            with(selectedFilters) { add(IdConverter.encode(selectedTag!!.id)) }

            if (selectedTag?.name != "") binding.toolbar.title = selectedTag?.name
            else binding.toolbar.title = getString(R.string.explore_workouts_title)
            fetchCourses(selectedCategory?.id, searchKeyword, selectedTag?.id.toString())
        }

        // The title is read after the branches above, so the event carries the title they chose;
        // if neither branch ran, it is whatever the layout set.
        val categoryName = binding.toolbar.title.toString()
        analyticsTracker.getAnalytics(requireContext()).firebaseAnalytics.logEvent(
            "screen_view",
            Bundle().apply {
                putString("screen_name", "Category Listing Page")
                putString("category_name", categoryName)
            }
        )


        binding.toolbar
            .apply {
                setNavigationOnClickListener(
                    NavigationClickListener(
                        13,
                        this@CategoryFragment
                    )
                )
            }

        binding.recycler.apply {
            adapter = this@CategoryFragment.adapter
            addItemDecoration(ItemDecoration((resources.getDimensionPixelSize(R.dimen.two_dp))))
        }

        adapter.itemClickListener = CategoryFragmentCallbacks(this, 0)
        (binding.panel.container as FrameLayout).setOnClickListener(CategoryClickListener(this, 0))
        (binding.panel.footerView as FrameLayout).setOnClickListener(CategoryClickListener(this, 1))

        // While the adapter's refresh is in LoadingState the loading dialog is shown, and it is
        // dismissed on any other state; collectLatest drops a pending update when a newer state
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest {
                if (it.refresh is LoadingState) dialogController.showLoading(requireActivity().supportFragmentManager)
                else dialogController.dismissLoading()
            }
        }

        // distinctUntilChangedBy passes a merged load state on only when its key differs from that
        // of the previous state.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.asMergedLoadStates().distinctUntilChangedBy(LoadStateKeySelector(0)).collect(
                FlowEmitter(
                    EventDispatcher(3, this@CategoryFragment),
                    0
                )
            )
        }

        // repeatOnLifecycle restarts this collection every time the fragment reaches STARTED again
        // and stops it below that state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModelLazy.state.collectLatest {
                    if (it is CourseListSuccess) {
                        // The empty group replaces the content when the encoded count is 0; the
                        // hint is touched only if it was shown at first open.
                        if (IdConverter.encode(it.response.paginate.dataCount) == 0) {
                            ViewVisibility.show(binding.emptyGroup)
                            if (hintOnFirstOpen) ViewVisibility.hide(binding.hintText)
                            ViewVisibility.hide(binding.contentGroup)
                        } else {
                            ViewVisibility.hide(binding.emptyGroup)
                            ViewVisibility.show(binding.contentGroup)
                            if (hintOnFirstOpen) ViewVisibility.show(binding.hintText)
                            // The count text uses the raw dataCount, not the encoded value tested
                            // above.
                            binding.countText.text =
                                getString(R.string.total_course_count_txt, it.response.paginate.dataCount)
                        }
                    } else AppLogger.logger().log("$it")
                }
            }
        }
    }

    /**
     * Called from confirmFilters and from the companion's applyFilters.
     */
    fun applyFilters() {
        // A level that the ids 1002–1004 stand for is cleared, and set again below only while its
        // id is still selected.
        if (level == "beginner" || level == "intermediate" || level == "advanced") level = null
        // Returning here also skips the analytics event, so clearing every filter is not logged.
        if (selectedFilters.isEmpty()) { // Seçili filtre yoksa
            // Varsayılan olarak tüm kursları getir
            fetchCourses(selectedCategory?.id, searchKeyword, selectedTag?.id.toString())
            return
        }

        // The labels default to "" rather than null, so the filters string always has three slots;
        // with only 1005 selected it reads ", KISA, ".
        var filtered: Int? = null
        var filteredLabel: String? = ""
        if (selectedFilters.contains(1000)) {
            filtered = 0
            filteredLabel = "EKİPMANSIZ"
        }
        // Later checks overwrite earlier ones, so selecting both 1000 and 1001 sends equipment 1.
        if (selectedFilters.contains(1001)) {
            filtered = 1
            filteredLabel = "EKİPMANLI"
        }

        // Level is kept in the field, not passed. With none of 1002–1004 selected, only a level
        // those ids do not stand for remains.
        var levelLabel: String? = ""
        // The last matching id wins: with 1002 and 1004 both selected, level ends up as
        // "advanced".
        if (selectedFilters.contains(1002)) {
            level = "beginner"
            levelLabel = "BAŞLANGIÇ"
        }
        if (selectedFilters.contains(1003)) {
            level = "intermediate"
            levelLabel = "ORTA"
        }
        if (selectedFilters.contains(1004)) {
            level = "advanced"
            levelLabel = "İLERİ"
        }

        var durationFilter: String? = null
        var durationLabel: String? = ""
        // Duration follows the same rule, so 1007 takes priority over 1005 and 1006.
        if (selectedFilters.contains(1005)) {
            durationFilter = "short"
            durationLabel = "KISA"
        }
        if (selectedFilters.contains(1006)) {
            durationFilter = "middle"
            durationLabel = "ORTA"
        }
        if (selectedFilters.contains(1007)) {
            durationFilter = "long"
            durationLabel = "UZUN"
        }

        // Analytics event
        with(analyticsTracker.getAnalytics(requireActivity())) {
            firebaseAnalytics.logEvent(
                "category_filter",
                Bundle().apply {
                    putString("category_name", binding.toolbar.title.toString())
                    putString("filters", "$filteredLabel, $durationLabel, $levelLabel")
                }
            )
        }

        // Kursları al
        fetchCourses(selectedCategory?.id, searchKeyword, selectedTag?.id.toString(), filtered, durationFilter)
    }

    /**
     * Yalnızca filtre parametrelerinden hangilerinin sağlandığına göre çağrı yapar.
     */
    private fun fetchCourses(
        categoryId: Int?,
        searchKeyword: String? = null,
        tagId: String? = null,
        equipment: Int? = null,
        duration: String? = null
    ) {
        // When there is no selected tag, selectedTag?.id.toString() yields the string "null", and
        // that value, like "0", is sent as no tag.
        val tag: String? = if (tagId == "0" || tagId == "null") null else tagId

        // Cancelling first keeps only the latest request feeding the adapter; without it, pages
        // from an older filter could be submitted after newer ones.
        coursesJob?.cancel()
        coursesJob = lifecycleScope.launch {
            with(viewModelLazy) {
                // level and series come from the fields, not from the parameters, so callers
                // cannot override them.
                fetchCourseCount(categoryId, searchKeyword, tag, equipment, duration, level, series)
                // collectLatest hands each new PagingData to the adapter and abandons the previous
                // submission when a newer one arrives.
                pagedCourses(categoryId, searchKeyword, tag, equipment, duration, level, series)
                    .collectLatest { adapter.submitData(it) }
            }
        }
    }

    /** The filter sheet's confirm button. */
    fun confirmFilters() = applyFilters()

    companion object {
        // Returns the filter panel to its default state by showing the footer text again and
        // re-enabling the header button.
        @JvmStatic
        fun resetFilterView(panel: PanelBinding) {
            ViewVisibility.show(panel.footerView as MaterialTextView)
            (panel.headerView as MaterialButton).isEnabled = true
        }

        /** The sort sheet's button applies the chosen filters of [fragment]. */
        @JvmStatic
        fun applyFilters(fragment: CategoryFragment) = fragment.applyFilters()
    }

}

/** Registers [action] as the back-press handling of [fragment]. */
private fun addBackPressedCallback(fragment: androidx.fragment.app.Fragment, action: () -> Any?) =
    fragment.addBackPressedCallback { action() }
