/*
 * Folds a flow of Paging CombinedLoadStates into single LoadStates. For each load type it merges
 * the source state with the RemoteMediator state, and it keeps the previous merge step in a holder
 * between values.
 */
package com.zenlelor.fit.base

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.scan

internal fun Flow<CombinedLoadStates>.asMergedLoadStates(): Flow<LoadStates> {
    // The holder is created once per call and is shared by every collection of the returned flow.
    val holder = MergedStateHolder().apply {
        remoteResult = LoadState.NotLoading(false)
        localResult = LoadState.NotLoading(false)
        sourceResult = LoadState.NotLoading(false)
        remoteMergedState = MergedState.NOT_LOADING
        localMergedState = MergedState.NOT_LOADING
        sourceMergedState = MergedState.NOT_LOADING
    }

    // scan first emits the start value, in which all three states are NotLoading, then one merged
    // LoadStates for each upstream value.
    return scan(LoadStates(holder.remoteResult, holder.localResult, holder.sourceResult)) { _, combinedLoadStates ->
        val source = combinedLoadStates.source
        // mediator is null when there is no RemoteMediator, and each merge then gets null for the
        // remote side.
        val mediator = combinedLoadStates.mediator
        MergedStateHolder.merge(source.refresh, source.refresh, mediator?.refresh, holder.remoteMergedState).also {
            holder.remoteResult = it.first
            holder.remoteMergedState = it.second
        }
        MergedStateHolder.merge(source.refresh, source.prepend, mediator?.prepend, holder.localMergedState).also {
            holder.localResult = it.first
            holder.localMergedState = it.second
        }
        MergedStateHolder.merge(source.refresh, source.append, mediator?.append, holder.sourceMergedState).also {
            holder.sourceResult = it.first
            holder.sourceMergedState = it.second
        }

        // The remote, local and source results fill the refresh, prepend and append slots, in that
        // order.
        LoadStates(holder.remoteResult, holder.localResult, holder.sourceResult)
    }
}
