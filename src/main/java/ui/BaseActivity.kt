package ui

/** The activity type ActivityObserver sets the content view of. */
typealias BaseActivity = androidx.activity.ComponentActivity
