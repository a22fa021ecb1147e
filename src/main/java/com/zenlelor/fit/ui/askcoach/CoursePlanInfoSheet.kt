package com.zenlelor.fit.ui.askcoach

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.ui.common.BottomSheetFragment
import com.zenlelor.fit.R

/**
 * Shows the sheet that tells how the coach turns a request into a course plan.
 */
fun showCoursePlanInfoSheet(fragmentManager: FragmentManager) {
    BottomSheetFragment(false) { inflater, _ ->
        val padding = inflater.context.resources.getDimensionPixelSize(R.dimen.space_l)
        TextView(inflater.context).apply {
            setPadding(padding, padding, padding, padding)
            setText(R.string.ask_coach_info_text)
        }
    }.show(fragmentManager, "CoursePlanInfo")
}
