package com.zenlelor.fit.ui.home

import android.view.ViewGroup

/**
 * The view type is fixed at construction, and the second invoke argument is ignored. Types 0 to 14
 * each pick one factory, and any other value, including negatives, falls to the showGroups one.
 * These numbers must match the view types the adapters emit.
 */
class HomeViewHolderCreator(private val viewType: Int) : (ViewGroup, Int) -> Any {
    override fun invoke(parent: ViewGroup, p2: Int): Any {
        return when (viewType) {
            // Reordering these branches changes which factory an existing view type gets.
            0 -> parent.P(`HomeFragment$showCourses$courseListAdapter$2$1`.a)
            1 -> parent.P(`HomeFragment$showCategories$1$categoryListAdapter$1$1`.a)
            2 -> parent.P(`HomeFragment$showBranches$courseListAdapter$2$1`.a)
            3 -> parent.P(`HomeFragment$showTopBanner$1$featuredAdapter$2$1`.a)
            4 -> parent.P(`HomeFragment$showLiveEvents$groupListAdapter$2$1`.a)
            5 -> parent.P(`HomeFragment$showCourses$courseListAdapter$3$3$1`.a)
            6 -> parent.P(`HomeFragment$showGroups$groupListAdapter$3$3$1`.a)
            7 -> parent.P(`HomeFragment$showExperts$groupListAdapter$2$1`.a)
            8 -> parent.P(`HomeFragment$showCategories$1$categoryListAdapter$2$4$1`.a)
            9 -> parent.P(`HomeFragment$showBannerList$bannerAdapter$3$3$1`.a)
            10 -> parent.P(`HomeFragment$showLiveEvents$groupListAdapter$3$3$1`.a)
            11 -> parent.P(`HomeFragment$showExperts$groupListAdapter$3$3$1`.a)
            12 -> parent.P(`HomeFragment$showBranches$courseListAdapter$3$3$1`.a)
            13 -> parent.P(`HomeFragment$showTopBanner$1$featuredAdapter$3$1$2$1`.a)
            14 -> parent.P(`HomeFragment$showBannerList$bannerAdapter$2$1`.a)
            else -> parent.P(`HomeFragment$showGroups$groupListAdapter$2$1`.a)
        }
    }
}
