package com.zenlelor.fit.base;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import androidx.paging.LoadState;

public final class MergedStateHolder {

    public LoadState localResult;

    public LoadState remoteResult;

    public LoadState sourceResult;

    public MergedState localState;

    public MergedState remoteState;

    public MergedState sourceState;

    // The merged states asMergedLoadStates keeps between emissions.
    public MergedState localMergedState;

    public MergedState remoteMergedState;

    public MergedState sourceMergedState;

    // Returns the next displayed result together with the next merged state.
    public static Pair<LoadState, MergedState> merge(
            LoadState localResult,
            LoadState remoteResult,
            LoadState sourceResult,
            MergedState state
    ) {
        // A null source overrides every state: the remote result is shown and the state resets to
        // NOT_LOADING.
        if (sourceResult == null) {
            return new Pair<>(remoteResult, MergedState.NOT_LOADING);
        }
        // Read once up front; each settled result is rebuilt as NotLoading carrying this flag.
        boolean success = sourceResult.getEndOfPaginationReached();

        switch (state) {
            case NOT_LOADING:
                // Example: NOT_LOADING with a Loading source gives (Loading, REMOTE_STARTED); a next
                // call with a Loading local gives SOURCE_LOADING.
                if (sourceResult instanceof LoadState.Loading) {
                    return new Pair<>(LoadState.Loading.INSTANCE, MergedState.REMOTE_STARTED);
                } else if (sourceResult instanceof LoadState.Error) {
                    return new Pair<>(sourceResult, MergedState.NOT_LOADING);
                } else {
                    return new Pair<>(
                            new LoadState.NotLoading(success),
                            MergedState.NOT_LOADING
                    );
                }

            // A source Error is shown and resets the state; otherwise the result stays Loading here,
            // and the state moves on only once localResult is also Loading.
            case REMOTE_STARTED:
                if (sourceResult instanceof LoadState.Error) {
                    return new Pair<>(sourceResult, MergedState.NOT_LOADING);
                } else if (localResult instanceof LoadState.Loading) {
                    return new Pair<>(
                            LoadState.Loading.INSTANCE,
                            MergedState.SOURCE_LOADING
                    );
                } else {
                    return new Pair<>(
                            LoadState.Loading.INSTANCE,
                            MergedState.REMOTE_STARTED
                    );
                }

            // SOURCE_LOADING is left only when localResult is NotLoading.
            case SOURCE_LOADING:
                if (localResult instanceof LoadState.NotLoading) {
                    return new Pair<>(
                            new LoadState.NotLoading(success),
                            MergedState.NOT_LOADING
                    );
                } else {
                    return new Pair<>(LoadState.Loading.INSTANCE, MergedState.SOURCE_LOADING);
                }

            case REMOTE_ERROR:
                return new Pair<>(LoadState.Loading.INSTANCE, MergedState.REMOTE_STARTED);

            case SOURCE_ERROR:
                // localResult is shown unchanged here, even if it is null.
                return new Pair<>(localResult, MergedState.SOURCE_LOADING);

        }
        // Reached only by a constant not handled above; a null state throws NullPointerException
        // at the switch.
        throw new NoWhenBranchMatchedException();
    }
}
