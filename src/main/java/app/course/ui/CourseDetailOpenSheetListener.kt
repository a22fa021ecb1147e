/*
 * Opens the course description bottom sheet from a text view click. For either kind the view is
 * cast to MaterialTextView, and CategoryLoader shows the sheet built by CourseDetailSheetFactory
 * kind 1, with false as its second argument.
 */
package app.course.ui

import app.ui.common.CategoryLoader
import com.zenlelor.fit.ui.course.CourseDetailFragment

class CourseDetailOpenSheetListener(
    private val fragment: CourseDetailFragment,
    private val kind: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                v as com.google.android.material.textview.MaterialTextView
                CategoryLoader.showSheet(fragment.childFragmentManager, false, CourseDetailSheetFactory(fragment, 1))
            }
            else -> {
                v as com.google.android.material.textview.MaterialTextView
                CategoryLoader.showSheet(fragment.childFragmentManager, false, CourseDetailSheetFactory(fragment, 1))
            }
        }
    }
}
