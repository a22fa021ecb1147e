/*
 * Shows a paged list of promotional courses and reloads it whenever the filter or sort choice
 * changes. Every reload goes through fetchCourses, which cancels the previous load, asks the view
 * model for a count and a paging flow, and feeds the adapter. The adapter's refresh state drives a
 * loading dialog. The view model's state decides whether the results with their count or the empty
 * group are visible. Filter and sort choices live in public fields, and the reload methods map
 * them onto fetchCourses' arguments.
 */
package com.zenlelor.fit.ui.course

import app.ui.binding.CourseAdapter
import android.os.Bundle
import android.view.View
import app.course.ui.SeriesClickListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import app.ui.sheet.HiltFragmentBase
import com.zenlelor.fit.R
import com.zenlelor.fit.databinding.FragmentCoursesBinding
import com.zenlelor.fit.ui.category.CategoryViewModel
import app.ui.common.ItemDecoration
import app.ui.common.Navigator
import delegates.viewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.course.ui.SeriesSheetFactory
import logging.AppLogger
import app.result.CourseListSuccess
import views.ViewVisibility

class SeriesFragment : HiltFragmentBase(8) {

    /**
     * Both fields refer to the same Navigator object; navigator is the one that shows and
     * dismisses the loading dialog below.
     */
    private val navigator = Navigator
    val spacingHolder = Navigator

    val viewModel by viewModels<CategoryViewModel>()
    private val binding by viewBinding(FragmentCoursesBinding::bind)

    private val adapter = CourseAdapter()
    private var title = ""
    private var subtitle = ""
    private var fetchJob: Job? = null
    var callback: () -> Unit = {}

    var seriesId: Int? = null
    var categoryId: Int? = null
    var searchName: String? = null

    // The filter sheet's choice (ChipCheckedListener 23): a category or a tag chip.
    var categoryName: String? = null
    var tagId: Int? = null
    var tagName: String? = null
    var selectedId: Int? = null
    var selectedSubId: Int? = null
    var selectedFilterId: Int? = null
    var selectedTagId: Int? = null
    var selectedValues: String? = null
    /** Rebuilds the open filter sheet (set by SeriesSheetFactory 1). */
    var resetAction: () -> Unit = {}

    // The sort sheet's choice: the checked option's tag, sent as the sort key.
    var plan: String? = null
    /**
     * Alias of plan, so reading or writing it reads or writes the stored sort choice.
     */
    var searchKeyword: String?
        get() = plan
        set(value) { plan = value }
    /**
     * Read-only views: sortBy of plan, selectedFilters of selectedValues, searchQuery of
     * searchName.
     */
    val sortBy get() = plan
    val selectedFilters get() = selectedValues
    val searchQuery get() = searchName

    /** Applies a filter choice that names no category or tag in place. */
    fun applySelection(categoryId: Int?, selectedValues: String?, tagId: Int?) {
        // tagId becomes the series filter, the stored plan becomes the name filter, and categoryId
        // the category.
        fetchCourses(tagId, plan, categoryId)
    }

    /** Reloads the list with the chosen sort. */
    fun loadCourses(sortBy: String?, selectedFilters: String?, searchQuery: String?) {
        // The sortBy argument becomes the name filter, while series and category come from the
        // stored selectedTagId and categoryId.
        fetchCourses(selectedTagId, sortBy, categoryId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            toolbar.setNavigationOnClickListener { requireActivity().finish() }

            with(recyclerView) {
                adapter = this@SeriesFragment.adapter
                addItemDecoration(
                    ItemDecoration(
                        resources.getDimensionPixelSize(R.dimen.space_size_2)
                    )
                )
            }


            // Item clicks go to a sheet factory bound to this fragment.
            adapter.itemClickListener = SeriesSheetFactory(this@SeriesFragment, 0)
            // All-null arguments load the unfiltered promotional list as soon as the view exists.
            fetchCourses(null, null, null)

            panel.apply {
                // The filter sheet and the sort sheet.
                container.setOnClickListener(SeriesClickListener(this@SeriesFragment, 1))
                footerView.setOnClickListener(SeriesClickListener(this@SeriesFragment, 2))
            }
        }
        lifecycleScope.launch {
            // Any refresh state other than Loading, errors included, dismisses the loading dialog;
            // append and prepend loads never show it.
            adapter.loadStateFlow.collectLatest { loadState ->
                when (loadState.refresh) {
                    is LoadState.Loading -> {
                        navigator.showLoading(parentFragmentManager)
                    }

                    else -> {
                        navigator.dismissLoading()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and begins again each time
            // the view returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collectLatest {
                    when (it) {
                        is CourseListSuccess -> {
                            val resultCount = it.response.paginate.dataCount
                            // A zero count hides the list and shows the empty group; any other
                            // count, for example 12, shows the list and puts 12 into the formatted
                            // results text.
                            if (resultCount == 0) {
                                ViewVisibility.hide(binding.contentGroup)
                                ViewVisibility.show(binding.emptyGroup)

                            } else {
                                ViewVisibility.show(binding.contentGroup)
                                ViewVisibility.hide(binding.emptyGroup)
                                binding.resultCount.text =
                                    getString(R.string.value_course_results, it.response.paginate.dataCount)
                            }
                        }

                        else -> {
                            // Non-success states are only logged, so the visible groups stay as
                            // they were.
                            AppLogger.getInstance().log(it.toString())
                        }
                    }
                }
            }
        }
    }

    private fun fetchCourses(series: Int?, nameFilter: String?, category: Int?) {
        // Cancelling the previous job stops its paging collection, so only the newest filters feed
        // the adapter.
        fetchJob?.cancel()
        fetchJob = lifecycleScope.launch {
            // Null and 0 both mean no category: 5 becomes "5", while 0 becomes null.
            val categories = category?.takeIf { it != 0 }?.toString()

            // The count request is made before the paging flow is collected; isPromotional is
            // always true here.
            viewModel.fetchCourseCount(
                categories = categories,
                name = nameFilter,
                series = series,
                isPromotional = true,
            )

            viewModel.pagedCourses(
                categories = categories,
                name = nameFilter,
                series = series,
                isPromotional = true,
            ).collectLatest {
                // collectLatest cancels a pending submitData when a newer PagingData arrives.
                adapter.submitData(it)
            }
        }
    }

}
