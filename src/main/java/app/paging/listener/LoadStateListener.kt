package app.paging.listener

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

class LoadStateListener(val pager: PagingDataAdapter<*, *>) : (CombinedLoadStates) -> Unit {

    var firstEvent = true

    override fun invoke(loadStates: CombinedLoadStates) {
        // The first event is always ignored; later events whose source refresh is NotLoading let
        // the adapter restore its state and then remove this listener.
        if (firstEvent) {
            firstEvent = false
        } else {
            if (loadStates.source.refresh is LoadState.NotLoading) {
                if (pager.stateRestorationPolicy == RecyclerView.Adapter.StateRestorationPolicy.PREVENT) {
                    pager.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                }
                // Unregister this listener; the adapter drops its internal one once no listeners
                // remain.
                pager.removeLoadStateListener(this)
            }
        }
    }
}
