package factories

/** Hilt's view-model factories of activities and fragments, under the name their callers import. */
typealias ViewModelFactories = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
