package lifecycle

import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/** The fragment component, with a fragment's view-model factory entry point. */
interface FragmentFactoryEntryPoint : FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint
