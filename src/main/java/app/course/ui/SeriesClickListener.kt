/*
 * Routes the series screen's clicks by kind. Kind 0 clears both selections and runs resetAction so
 * the filter panel redraws. Kind 1 opens the expanded filter panel sheet, and any other kind opens
 * the plan options sheet; SeriesSheetFactory builds both. The private showSheet passes that
 * factory's untyped output on as CategoryLoader's content.
 */
package app.course.ui

import app.ui.common.CategoryLoader
import com.zenlelor.fit.ui.course.SeriesFragment

class SeriesClickListener(
    private val fragment: SeriesFragment,
    private val kind: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                v as com.google.android.material.textview.MaterialTextView
                fragment.selectedId = null
                fragment.selectedSubId = null
                fragment.resetAction.invoke()
            }
            1 -> {
                v as android.widget.FrameLayout
                CategoryLoader.showSheet(fragment.parentFragmentManager, true, SeriesSheetFactory(fragment, 1))
            }
            else -> {
                v as android.widget.FrameLayout
                CategoryLoader.showSheet(fragment.parentFragmentManager, false, SeriesSheetFactory(fragment, 2))
            }
        }
    }
}

/** The series sheets: SeriesSheetFactory serves as sheet content too, and its views are never null. */
private fun CategoryLoader.showSheet(
    fragmentManager: androidx.fragment.app.FragmentManager,
    expanded: Boolean,
    content: SeriesSheetFactory
) = show(fragmentManager, expanded) { inflater, sheet -> content(inflater, sheet) as Any }
