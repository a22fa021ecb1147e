package app.ui.chips

import app.databinding.PanelBinding
import com.google.android.material.chip.ChipGroup
import com.zenlelor.fit.data.courses.FilterItem
import com.zenlelor.fit.ui.category.CategoryFragment
import com.zenlelor.fit.ui.course.SeriesFragment

/**
 * The chip groups of the filter sheets. Kind 22: a group of CategoryFragment's filter sheet
 * (extra = the sheet's PanelBinding); the group's chips are swapped for the checked ones in the
 * fragment's selectedFilters. Kind 23: a group of SeriesFragment's filter sheet (extra = the
 * group's FilterItem); the checked chip becomes the chosen tag or category.
 */
class ChipCheckedListener(
    private val fragment: Any,
    private val kind: Int,
    private val extra: Any?,
) : ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedIds: MutableList<Int>) {
        when (kind) {
            22 -> {
                fragment as CategoryFragment
                for (i in 0 until group.childCount) {
                    fragment.selectedFilters.remove(group.getChildAt(i).id)
                }
                fragment.selectedFilters.addAll(checkedIds)
                CategoryFragment.resetFilterView(extra as PanelBinding)
            }
            else -> {
                fragment as SeriesFragment
                val item = extra as FilterItem
                val id = checkedIds.firstOrNull()
                val title = item.filterList.firstOrNull { it.id == id }?.title
                if (item.isTagFilter) {
                    fragment.tagId = id
                    fragment.tagName = title
                    fragment.selectedTagId = id
                    fragment.selectedSubId = id
                } else {
                    fragment.categoryId = id
                    fragment.categoryName = title
                    fragment.selectedFilterId = id
                    fragment.selectedId = id
                }
                fragment.resetAction.invoke()
            }
        }
    }
}
