package navigation

/** The toolbar navigation click listener under the name CategoryFragment imports. */
typealias NavigationClickListener = callbacks.NavigationClickListener

/** A navigation action (ActionToCategoryFragment). */
typealias NavigationAction = androidx.navigation.NavDirections

typealias NavDirections = androidx.navigation.NavDirections

typealias NavArgs = androidx.navigation.NavArgs
