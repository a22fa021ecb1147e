package com.zenlelor.fit.base;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import app.paging.listener.f_2;
import app.paging.listener.g_2;
import app.paging.listener.h_2;

public final class MergedStateHolder {

    public h_2 localResult;

    public h_2 remoteResult;

    public h_2 sourceResult;

    public MergedState localState;

    public MergedState remoteState;

    public MergedState sourceState;

    // Returns the next displayed result together with the next merged state.
    public static Pair merge(
            h_2 localResult,
            h_2 remoteResult,
            h_2 sourceResult,
            MergedState state
    ) {
        // A null source overrides every state: the remote result is shown and the state resets to
        // NOT_LOADING.
        if (sourceResult == null) {
            return new Pair<>(remoteResult, MergedState.NOT_LOADING);
        }
        // Read once up front; each settled result is rebuilt as g_2 carrying this flag.
        boolean success = sourceResult.a;

        switch (state) {
            case NOT_LOADING:
                // Example: NOT_LOADING with an f_2 source gives (f_2.b, REMOTE_STARTED); a next
                // call with an f_2 local gives SOURCE_LOADING.
                if (sourceResult instanceof f_2) {
                    return new Pair<>(f_2.b, MergedState.REMOTE_STARTED);
                } else {
                    return new Pair<>(
                            new g_2(success),
                            MergedState.NOT_LOADING
                    );
                }

            // The result stays f_2.b here, and the state moves on only once localResult is also
            // f_2.
            case REMOTE_STARTED:
                if (localResult instanceof f_2) {
                    return new Pair<>(
                            f_2.b,
                            MergedState.SOURCE_LOADING
                    );
                } else {
                    return new Pair<>(
                            f_2.b,
                            MergedState.REMOTE_STARTED
                    );
                }

            // SOURCE_LOADING is left only when localResult is g_2.
            case SOURCE_LOADING:
                if (localResult instanceof g_2) {
                    return new Pair<>(
                            new g_2(success),
                            MergedState.NOT_LOADING
                    );
                } else {
                    return new Pair<>(f_2.b, MergedState.SOURCE_LOADING);
                }

            case REMOTE_ERROR:
                return new Pair<>(f_2.b, MergedState.REMOTE_STARTED);

            case SOURCE_ERROR:
                // localResult is shown unchanged here, even if it is null.
                return new Pair<>(localResult, MergedState.SOURCE_LOADING);

        }
        // Reached only by a constant not handled above; a null state throws NullPointerException
        // at the switch.
        throw new NoWhenBranchMatchedException();
    }
}
