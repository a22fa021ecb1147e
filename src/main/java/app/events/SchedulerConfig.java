/*
 * Holds a clock and a per-priority map of delay settings, and computes retry delays from them.
 */
package app.events;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

import k4.Clock;

public final class SchedulerConfig {
    public final Clock clock;
    public final HashMap values;

    public SchedulerConfig(Clock clock, HashMap hashMap) {
        this.clock = clock;
        this.values = hashMap;
    }

    /**
     * Looks up the priority's settings, and a priority missing from the map throws
     * NullPointerException. It scales baseDelay by 3^(attempt-1) times max(1, ln 10000 /
     * ln(max(base,2)·(attempt-1))). The result is raised to at least j minus the clock's now and
     * then capped at maxDelay. For example, base 1000 with attempt 2 gives 3·1000·(4/3) = 4000.
     * With attempt 1, ln 0 is negative infinity, the factor becomes 1 and the delay is 1000.
     */
    public final long computeDelay(Priority priority, long j, int i) {
        long now = j - this.clock.now();
        ExpertListViewModel expertListViewModel = (ExpertListViewModel) this.values.get(priority);
        long j2 = expertListViewModel.baseDelay;
        int i2 = i - 1;
        long j3 = j2 > 1 ? j2 : 2;
        return Math.min(Math.max((long) (Math.pow(3.0d, i2) * j2 * Math.max(1.0d, Math.log(10000.0d) / Math.log(j3 * i2))), now), expertListViewModel.maxDelay);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SchedulerConfig) {
            SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
            if (!this.clock.equals(schedulerConfig.clock) || !this.values.equals(schedulerConfig.values)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Mixes the hashes of both fields with the 1000003 multiplier, so objects that equals
        // treats as equal also hash alike.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
