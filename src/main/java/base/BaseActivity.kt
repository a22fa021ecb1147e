package base

/** The activity base of the plan wizard's goal and level screen. */
typealias BaseActivity = androidx.appcompat.app.AppCompatActivity
