package work.constraints

import W1.n_2

object ConstraintsLogTag {
    @JvmField
    val LOG_TAG: String = n_2.f("WorkConstraintsTracker")
}
