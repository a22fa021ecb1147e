/*
 * Turns two flows from the course detail screen into fragment updates. With mode 0 it reacts to
 * app-wide events by asking the view model to reload plans, and with any other mode it renders
 * each CreatePlanUiState. For each result it writes fragment fields, binds views, installs click
 * listeners and builds the chapter list adapter. After a plan list arrives it sets the shared
 * state flow back to idle. Every value must be of the type its mode expects, since the casts throw
 * otherwise.
 */
package com.zenlelor.fit.ui.course

import adapter.ItemAdapterFactory
import app.course.ui.CourseDetailActionListener
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.zenlelor.fit.R
import com.zenlelor.fit.base.AppEvent
import com.zenlelor.fit.extensions.getTextLineCount
import com.zenlelor.fit.extensions.loadImage
import com.zenlelor.fit.extensions.setHtmlText
import helper.openPlanDialog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.AppLogger
import number.orZero
import app.result.AddFavoriteSuccess
import app.result.AddPlanSuccess
import app.result.CourseDetailSuccess
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.CreatePlanUiState
import app.result.ListPlanSuccess
import app.result.RemoveFavoriteSuccess
import toast.showToast
import visibility.gone
import visibility.visible

// Mode 0 collects app events, any other mode collects the screen's ui state.
class CourseDetailCollector(
    private val fragment: CourseDetailFragment,
    private val mode: Int
    ) : FlowCollector<Any?> {
    /**
     * Called once per collected value, and the mode fixed at construction decides how the value is
     * read, so one instance must only collect the flow that matches its mode.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A value that isn't an AppEvent throws ClassCastException here.
                val event = value as AppEvent
                // Only plan and create events reload the plan list, and the reload's result comes
                // back through the state flow as ListPlanSuccess.
                if (event == AppEvent.PLAN || event == AppEvent.CREATE) {
                    fragment.viewModel.listPlan()
                }
            }
            else -> {
                // Smart-casts value for the branches below, and a value that isn't a
                // CreatePlanUiState throws here.
                value as CreatePlanUiState
                when (value) {
                    is CreatePlanLoadingState -> {
                        fragment.dialogHelper.showLoading(fragment.childFragmentManager)
                    }

                    is CreatePlanIdleState -> {
                        fragment.hideLoading()
                    }

                    is ListPlanSuccess -> {
                        val viewModel = fragment.viewModel
                        // With idle set before the dialog opens, a collector that subscribes again
                        // to the StateFlow gets idle rather than ListPlanSuccess, so the dialog
                        // isn't reopened. An equal plan list later still counts as a new value,
                        // and the idle value then reaches this collector and hides the loading
                        // dialog.
                        viewModel.state.value = CreatePlanIdleState
                        fragment.categoryAdapter?.dismiss()
                        // The chosen plan is passed to addToPlan together with the full plan list
                        // from this result.
                        openPlanDialog(fragment.childFragmentManager, true) { selectedPlan ->
                            fragment.addToPlan(selectedPlan, value.plans)
                        }
                    }

                    is AddPlanSuccess -> {
                        fragment.hideLoading()
                        fragment.categoryAdapter?.dismiss()
                        showToast(1, fragment.requireContext(), "DERS PLANA BAŞARIYLA EKLENDİ")
                    }

                    is CourseDetailSuccess -> {
                        fragment.hideLoading()
                        val binding = fragment.binding
                        // These fields stay on the fragment for the listeners and bindChapter,
                        // which run after this call, and a missing cover or description becomes an
                        // empty string.
                        fragment.chapters = value.response.course.chapters
                        fragment.author = value.response.course.author
                        fragment.subCategory = value.response.course.category
                        fragment.courseImageUrl = value.response.course.cover ?: ""
                        fragment.courseDescription = value.response.course.description ?: ""
                        fragment.analyticsHelper.getAnalytics(fragment.requireContext())
                            .trackCourseDetailScreen(
                                value.response.course.title ?: ""
                            )
                        binding.contentGroup.visible()
                        binding.nameText.visible()
                        // The plural text is used only above one lesson; orZero reads a null count
                        // as zero, so 0, null and 1 all pick the singular text, while 3 picks the
                        // plural.
                        val lessonText =
                            when (value.response.course.totalLesson.orZero() > 1) {
                                true -> fragment.getString(R.string.txt_lessons)
                                false -> fragment.getString(R.string.txt_lesson)
                            }
                        // With exactly one lesson, the action button is shown and the first lesson
                        // of the first chapter is preselected; empty or null chapters or lessons
                        // leave selectedIndex null.
                        if (value.response.course.totalLesson.orZero() == 1) {
                            binding.actionButton.visible()
                            fragment.selectedIndex =
                                value.response.course.chapters
                                    ?.getOrNull(0)
                                    ?.lessons
                                    ?.getOrNull(0)?.id
                        }
                        binding.phoneText
                            .text =
                            "${value.response.course.category?.name} | ${value.response.course.level} | ${value.response.course.totalLesson} $lessonText"
                        binding.footerText.text = value.response.course.title
                        fragment.courseTitle = value.response.course.title ?: ""
                        binding.emailText.setHtmlText(value.response.course.description ?: "")
                        // The callback's line count is ignored: the show-more text becomes visible
                        // whenever the extension calls back, and it is never hidden here.
                        binding.emailText.getTextLineCount(
                            fragment.viewLifecycleOwner.lifecycleScope,
                            binding.emailText.text.toString()
                        ) { _ ->
                            binding.showMoreText.visible()
                        }
                        binding.addressText.text = value.response.course.author?.name
                        binding.statusText.text = value.response.course.author?.title

                        // Null chapters count as empty, so 0 or 1 chapter gives the singular title
                        // and 2 gives the plural.
                        when ((value.response.course.chapters ?: emptyList()).size > 1) {
                            true ->
                                binding.nameText.text = fragment.resources.getText(R.string.txt_chapters)
                            false ->
                                binding.nameText.text = fragment.resources.getText(R.string.txt_chapter)
                        }

                        // Only a true isFavorite shows the confirm button, and false and null both
                        // take the else branch.
                        if (value.response.course.isFavorite == true) {
                            binding.confirmButton.visible()
                            binding.cancelButton.gone()
                        } else {
                            binding.cancelButton.visible()
                        }

                        // Each listener captures this result's course, so a later
                        // CourseDetailSuccess replaces them with listeners that use the newer
                        // course.
                        fragment.binding.closeButton.setOnClickListener {
                            fragment.onCloseClick(value.response.course)
                        }
                        // The author row opens the author's profile.
                        binding.avatarImage.setOnClickListener(CourseDetailActionListener(fragment, value.response.course, 1))

                        // Each image gets its own fallback drawable: the avatar icon for the
                        // author and the logo for the cover.
                        loadImage(
                            binding.avatarImage,
                            value.response.course.author?.avatar,
                            ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_avatar)
                        )
                        loadImage(
                            binding.iconImage,
                            value.response.course.cover,
                            ContextCompat.getDrawable(fragment.requireContext(), R.drawable.logo)
                        )

                        // A new adapter is built on every successful load, with rows created by
                        // CourseItemFactory in mode 0 and each chapter bound by the fragment
                        // against the current course.
                        val adapter = ItemAdapterFactory.create(
                            value.response.course.chapters ?: emptyList<com.zenlelor.fit.data.courses.Chapter>(),
                            CourseItemFactory(0)
                        ) { itemBinding: Any?, chapter: com.zenlelor.fit.data.courses.Chapter ->
                            fragment.bindChapter(itemBinding, chapter, value.response.course)
                        }
                        binding.itemList.adapter = adapter
                        binding.dividerView.setOnClickListener {
                            fragment.showCourseSheet(value.response.course)
                        }
                    }

                    is AddFavoriteSuccess -> {
                        fragment.hideLoading()
                        // The state update runs in the fragment's lifecycle scope, so it doesn't
                        // hold up this emit and is cancelled with the fragment, while the buttons
                        // switch right away.
                        fragment.lifecycleScope.launch { fragment.addFavoriteState() }
                        fragment.binding.cancelButton.gone()
                        fragment.binding.confirmButton.visible()
                    }

                    is RemoveFavoriteSuccess -> {
                        fragment.hideLoading()
                        fragment.lifecycleScope.launch { fragment.removeFavoriteState() }
                        fragment.binding.cancelButton.visible()
                        fragment.binding.confirmButton.gone()
                    }

                    else -> {
                        // Any other state is only logged.
                        AppLogger.getInstance().log(value.toString())
                    }
                }
            }
        }
    }

}
