/*
 * Waits 100 ms, then finds the HomeFragment among the children of the navigation container's
 * fragment and scrolls its list. On success it scrolls to item 1, unless the list has one item or
 * none; otherwise it scrolls back to item 0. If no HomeFragment is found, nothing happens.
 */
package com.zenlelor.fit.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlelor.fit.R
import kotlinx.coroutines.delay

suspend fun notifyHomeFragment(activity: MainActivity, isSuccess: Boolean) {
    // Gives the fragment change time to settle before looking the fragment up.
    delay(100)
    val rootFragment = activity
        .supportFragmentManager
        .findFragmentById(R.id.nav_fragment_container)
        ?.childFragmentManager?.fragments?.firstOrNull {
            it is HomeFragment
        } as? HomeFragment
    rootFragment?.let { homeFragment ->
        val layoutManager = homeFragment.getBinding7().recyclerView.layoutManager as LinearLayoutManager

        // Scroll to position 1 (or 0) with zero offset
        if (isSuccess) {
            if (homeFragment.getBinding7().recyclerView.adapter?.itemCount ?: 0 <= 1) return@let

            // Offset 0 puts the top edge of item 1 at the top of the list.
            layoutManager.scrollToPositionWithOffset(1, 0)
        } else {
            layoutManager.scrollToPositionWithOffset(0, 0)
        }
    }

}
