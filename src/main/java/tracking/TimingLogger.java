/*
 * logElapsed takes the milliseconds since the core's startTime at call time and submits them, with
 * the event name, as a task to the core's executor.
 */
package tracking;

import logcore.CourseSheetListener;
import logcore.LogCore;

public final class TimingLogger {
    public final LogCore core;

    public TimingLogger(LogCore core) {
        this.core = core;
    }

    public final void logElapsed(String event) {
        LogCore dispatch = core;
        long elapsed = System.currentTimeMillis() - dispatch.startTime;
        dispatch.workers.executor.submit(new CourseSheetListener(dispatch, elapsed, event, 0));
    }
}
