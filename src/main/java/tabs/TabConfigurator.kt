package tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenlelor.fit.R

/**
 * Tab titles of the pagers: kinds 23 (banner pager) and 16 (product image pager) have untitled
 * tabs that only mark the page; the other kinds are auth sheets, whose tabs are titled login and
 * register (owner = the screen).
 */
class TabConfigurator(private val kind: Int, private val owner: Any? = null) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            23, 16 -> Unit
            else -> tab.text = tab.view.resources.getStringArray(R.array.next_workout_options)[position]
        }
    }
}
