/*
 * Names each tab by looking up its position in a string array, so the array needs at least one
 * entry per page.
 */
package app.lessons

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenlelor.fit.R
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment

/** Titles of the lessons tab's login/register sheet tabs (R.array.next_workout_options). */
class LessonsTabTitleProvider(private val fragment: LessonsHomeFragment) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Position 0 takes the first entry, and a position past the end throws
        // ArrayIndexOutOfBoundsException.
        tab.text = fragment.resources.getStringArray(R.array.next_workout_options)[position]
    }
}
