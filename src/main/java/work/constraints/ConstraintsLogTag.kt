/*
 * Holds the WorkManager log tag for constraint tracking, built by Logger.tagWithPrefix.
 */
package work.constraints

import androidx.work.Logger

object ConstraintsLogTag {
    @JvmField
    val LOG_TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
