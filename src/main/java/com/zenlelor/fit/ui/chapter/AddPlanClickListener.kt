/*
 * Handles the add-to-plan tap on the chapter screen. It passes the video title and the plan title
 * to addVideoToPlan, using an empty title when there is no plan. It then launches addPlanRequest
 * with the plan id parsed by IdConverter.
 */
package com.zenlelor.fit.ui.chapter

import android.view.View
import androidx.lifecycle.viewModelScope
import extras.IdConverter
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch

class AddPlanClickListener(
    private val activity: ChapterActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val button = view as MaterialButton
        activity.resolveState(activity).addVideoToPlan(
            activity.binding.videoTitle.text.toString(),
            activity.plan?.title ?: ""
        )
        val chapterViewModel = activity.chapterViewModel
        val planId = IdConverter.parseId(activity.plan?.id)
        chapterViewModel.viewModelScope.launch {
            chapterViewModel.addPlanRequest(planId)
        }
    }

}
