package bottomnav

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

/**
 * MainActivity's back stack listener over its tabs: when the back stack no longer holds the first
 * tab while another tab shows, the first tab is selected again; a tab whose controller lost its
 * current destination is sent back to its graph's start.
 */
class CatDest(
    val isOnFirstTab: Ref.BooleanRef,
    val fragmentManager: FragmentManager,
    val firstTabTag: String?,
    val bottomNav: BottomNavigationView,
    val idToTag: LinkedHashMap<Pair<Int, Int>, String>,
    val selectedController: MutableLiveData<NavController>,
    val firstGraph: Ref.IntRef,
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        if (!isOnFirstTab.element && !isOnBackStack(firstTabTag)) {
            // The pairs hold (menu item id, graph resource): select the item of the first graph.
            idToTag.keys.firstOrNull { it.second == firstGraph.element }?.let {
                bottomNav.selectedItemId = it.first
            }
        }
        selectedController.value?.let { controller ->
            if (controller.currentDestination == null) {
                controller.navigate(controller.graph.id)
            }
        }
    }

    private fun isOnBackStack(tag: String?): Boolean =
        (0 until fragmentManager.backStackEntryCount).any {
            fragmentManager.getBackStackEntryAt(it).name == tag
        }
}
