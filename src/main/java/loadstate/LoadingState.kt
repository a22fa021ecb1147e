package loadstate

/** The paging refresh state that shows the loading dialog. */
typealias LoadingState = androidx.paging.LoadState.Loading
