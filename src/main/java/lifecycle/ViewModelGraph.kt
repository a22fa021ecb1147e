package lifecycle

import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/** The view-model component: it maps each view model class to its provider. */
interface ViewModelGraph : ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint
