package com.zenlelor.fit.ui.course

import app.ui.binding.CourseAdapter
import android.view.View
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
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.course.ui.SeriesSheetFactory
import logging.AppLogger
import app.result.CourseListSuccess
import util.ViewVisibility

class SeriesFragment : HiltFragmentBase(8) {

    private val navigator = Navigator

    private val viewModel by viewModels<CategoryViewModel>()
    private val binding by viewBinding(FragmentCoursesBinding::bind)

    private val adapter = CourseAdapter()
    private var title = ""
    private var subtitle = ""
    var callback: () -> Unit = {}

    var seriesId: Int? = null
    var categoryId: Int? = null
    var searchName: String? = null

    override fun onViewCreated(view: View) {
        binding.apply {
            toolbar.setNavigationOnClickListener { requireActivity().finish() }

            with(recyclerView) {
                // Inside with(recyclerView), a bare adapter means the RecyclerView's own property,
                // so the qualified this is needed to reach this fragment's adapter.
                adapter = this@SeriesFragment.adapter
                addItemDecoration(
                    ItemDecoration(
                        spaceHeight = resources.getDimensionPixelSize(R.dimen.space_size_2)
                    )
                )
            }


            adapter.itemClickListener = SeriesSheetFactory(this@SeriesFragment, 0)
            // The first load uses no series, name or category filter.
            fetchCourses(null, null, null)

            panel.apply {

                container.setOnClickListener {
                    PromotionPanel(
                        layoutInflater, containerFrame = panelContainer
                    ).show()
                }

                footerView.setOnClickListener {
                    PromotionPanel(layoutInflater, containerFrame = panelContainer)
                }
            }
        }
        lifecycleScope.launch {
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
            // Collection stops below STARTED and starts again on return, so the views are touched
            // only while the fragment is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collectLatest {
                    when (it) {
                        is CourseListSuccess -> {
                            val resultCount = it.response.paginate.dataCount
                            // With zero results the list is hidden and the empty view is shown
                            // instead.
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
                            AppLogger.getInstance().log(it.toString())
                        }
                    }
                }
            }
        }
    }

    private fun fetchCourses(series: Int?, nameFilter: String?, category: Int?) {
        lifecycleScope.launch {
            // A category of 0 counts as no filter and becomes null, so 0 sends null while 7 sends
            // "7".
            val categories = category?.takeIf { it != 0 }?.toString()

            // The count request runs before the paged flow, and both get the same filters so the
            // result total matches the listed items.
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
                adapter.submitData(it)
            }
        }
    }

}
