package navhost

import androidx.navigation.fragment.NavHostFragment

/** A NavHostFragment for one bottom tab, hosting the navigation graph [graphResId]. */
fun createNavHostFragment(graphResId: Int): NavHostFragment = NavHostFragment.create(graphResId)
