/*
 * Decides, for one constraint chosen by type, whether a work spec needs it and whether the
 * tracker's latest value blocks it: 0 is charging, 1 battery not low, 2 a connected network, 3 an
 * unmetered network, and any other type storage not low. hasConstraint reads the spec's
 * constraints, while isConstrained reads the tracked value, a Boolean for charging, battery and
 * storage and a NetworkState for both network types.
 */
package constraint

import android.os.Build
import androidx.work.NetworkType
import model.WorkSpec
import network.NetworkState
import tracker.WorkConstraintsTracker

class WorkConstraintController(tracker: WorkConstraintsTracker, val type: Int) : ConstraintController(tracker) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return when (type) {
            0 -> workSpec.constraints.requiresCharging
            1 -> workSpec.constraints.requiresBatteryNotLow
            2 -> workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
            3 -> {
                val requiredNetworkType = workSpec.constraints.requiredNetworkType
                // Temporarily unmetered counts as unmetered only on API 30 and above.
                requiredNetworkType == NetworkType.UNMETERED || (
                    Build.VERSION.SDK_INT >= 30 && requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED
                )
            }
            else -> workSpec.constraints.requiresStorageNotLow
        }
    }

    override fun isConstrained(value: Any?): Boolean {
        when (type) {
            0 -> {
                // A false Boolean means the condition is not met, so the work is constrained.
                return !(value as Boolean)
            }
            1 -> {
                return !(value as Boolean)
            }
            2 -> {
                val networkState = value as NetworkState
                // From API 26 a connected but unvalidated network still blocks: connected=true
                // with validated=false returns true.
                return if (Build.VERSION.SDK_INT < 26) !networkState.isConnected else !networkState.isConnected || !networkState.isValidated
            }
            3 -> {
                val networkState = value as NetworkState
                // A connected but metered network blocks, and so does any disconnected one.
                return !networkState.isConnected || networkState.isMetered
            }
            else -> {
                return !(value as Boolean)
            }
        }
    }
}
