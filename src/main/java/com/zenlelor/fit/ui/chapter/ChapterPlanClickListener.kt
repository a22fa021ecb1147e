/*
 * Handles the add-to-plan tap on a loaded chapter. It first logs a
 * "video_detail_click_add_to_plan" event with the chapter name. If the repository reports a
 * logged-in user, it launches listPlanRequest in the view model's scope so the plan list is
 * fetched. Otherwise it shows a full-height CategoryLoader sheet built by a ChapterViewFactory.
 */
package com.zenlelor.fit.ui.chapter

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.courses.list.ChapterViewFactory
import app.result.ChapterSuccess
import result.UiEvent
import app.ui.common.CategoryLoader
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch

class ChapterPlanClickListener(
    private val activity: ChapterActivity,
    private val state: UiEvent
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val button = view as MaterialButton
        val tracker = activity.resolveState(activity)
        // The cast requires that the listener was built with a ChapterSuccess; any other UiEvent
        // throws. A null chapterName is logged as "".
        val chapterName = (state as ChapterSuccess).response.chapterName ?: ""
        val bundle = Bundle()
        bundle.putString("chapter_name", chapterName)
        tracker.analytics.logEvent("video_detail_click_add_to_plan", bundle)
        if (activity.chapterViewModel.repository.isLoggedIn()) {
            val chapterViewModel = activity.chapterViewModel
            chapterViewModel.viewModelScope.launch {
                chapterViewModel.listPlanRequest()
            }
        } else {
            CategoryLoader.show(
                activity.supportFragmentManager,
                isChapter = true,
                factory = ChapterViewFactory(activity, 0)
            )
        }
    }

}

/** The sheet call in the form this listener makes it: [isChapter] opens it full height, [factory] builds it. */
private fun CategoryLoader.show(
    fragmentManager: androidx.fragment.app.FragmentManager,
    isChapter: Boolean,
    factory: (android.view.LayoutInflater, app.ui.common.BottomSheetFragment) -> Any
) = show(fragmentManager, isChapter, factory)
