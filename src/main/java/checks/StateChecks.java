package checks;

import dagger.hilt.internal.Preconditions;

/** Hilt's state check, as the fragment base calls it. */
public final class StateChecks {
    private StateChecks() {
    }

    public static void checkState(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }
}
