/*
 * Holds one WorkManager-prefixed log tag, exposed as a static Java field.
 */
package app.belbetor

import androidx.work.Logger

object BelbeTorTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
