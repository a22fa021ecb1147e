package listing

import androidx.paging.LoadState
import androidx.paging.LoadStates

/** The key a paging load-state flow is told apart by: kind 0 (the only one) is the refresh state. */
class LoadStateKeySelector(val kind: Int) : (LoadStates) -> LoadState {
    override fun invoke(states: LoadStates): LoadState = states.refresh
}
