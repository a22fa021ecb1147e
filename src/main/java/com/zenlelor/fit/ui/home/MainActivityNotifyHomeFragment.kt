package com.zenlelor.fit.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlelor.fit.R
import kotlinx.coroutines.delay

/**
 * Does nothing when no HomeFragment is among the child fragments of the container.
 */
suspend fun notifyHomeFragment(activity: MainActivity, isSuccess: Boolean) {
    // Waits 100 ms before looking up the fragment.
    delay(100)
    val rootFragment = activity
        .m()
        .C(R.id.nav_fragment_container)
        ?.j()?.c?.m()?.firstOrNull {
            it is HomeFragment
        } as? HomeFragment
    rootFragment?.let { homeFragment ->
        val layoutManager = homeFragment.getBinding7().recyclerView.layoutManager as LinearLayoutManager

        // Scroll to position 1 (or 0) with zero offset
        if (isSuccess) {
            if (homeFragment.getBinding7().recyclerView.adapter?.c() ?: 0 <= 1) return@let

            layoutManager.x = 1
            layoutManager.y = 0
            layoutManager.z?.a = -1
            layoutManager.o0()
        } else {
            layoutManager.x = 0
            layoutManager.y = 0
            layoutManager.z?.a = -1
            layoutManager.o0()
        }
    }

}
