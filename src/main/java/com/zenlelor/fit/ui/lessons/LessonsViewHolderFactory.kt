/*
 * Inflates a view holder for the lessons screen, choosing one of LessonsHomeFragment's holder
 * bindings by the id fixed at construction. The class is itself a (ViewGroup, Int) -> Any
 * function, so it can be passed wherever such a creator is expected.
 */
package com.zenlelor.fit.ui.lessons

import android.view.ViewGroup
import viewbinding.inflate

// id selects which adapter's view holder this factory creates
class LessonsViewHolderFactory(private val id: Int) : (ViewGroup, Int) -> Any {

    /**
     * viewType is ignored, so every view that one instance creates uses the same holder binding.
     */
    override fun invoke(parent: ViewGroup, viewType: Int): Any {
        return when (id) {
            1 -> {
                parent.inflate(LessonsHomeFragment.categoryHolder)

            }
            2 -> {
                parent.inflate(LessonsHomeFragment.groupHolder)

            }
            3 -> {
                parent.inflate(LessonsHomeFragment.expertGroupHolder)

            }
            4 -> {
                parent.inflate(LessonsHomeFragment.courseHolder)

            }
            5 -> {
                parent.inflate(LessonsHomeFragment.liveEventGroupHolder)

            }
            0 -> {
                parent.inflate(LessonsHomeFragment.liveEventGroupItemHolder)

            }
            6 -> {
                parent.inflate(LessonsHomeFragment.featuredHolder)

            }
            7 -> {
                parent.inflate(LessonsHomeFragment.courseCardHolder)

            }
            8 -> {
                parent.inflate(LessonsHomeFragment.categoryItemHolder)

            }
            9 -> {
                parent.inflate(LessonsHomeFragment.groupItemHolder)

            }
            10 -> {
                parent.inflate(LessonsHomeFragment.expertItemHolder)

            }
            11 -> {
                parent.inflate(LessonsHomeFragment.branchHolder)

            }
            12 -> {
                parent.inflate(LessonsHomeFragment.featuredBannerHolder)

            }
            else -> {
                // Catches every id outside 0 to 12, negatives included; for example, 13 and -1
                // both inflate branchCardHolder.
                parent.inflate(LessonsHomeFragment.branchCardHolder)

            }
        }
    }
}
