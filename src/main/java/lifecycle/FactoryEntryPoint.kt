package lifecycle

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/** An activity's view-model factory entry point. */
interface FactoryEntryPoint : DefaultViewModelFactories.ActivityEntryPoint
