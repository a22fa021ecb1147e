/*
 * Hilt's view-model component builder: the setters return the builder itself so chained calls go
 * on, and build hands the core component to a ProviderHolder, which serves as the component.
 */
package builders

import androidx.lifecycle.SavedStateHandle
import app.di.CoreComponent
import app.di.ProviderHolder
import app.di.UserComponent
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/** Builds the view-model component that holds the providers of the 29 view models. */
class ViewModelGraphBuilder(
    val appComponent: CoreComponent,
    val kind: Int,
    val userComponent: UserComponent,
) : ViewModelComponentBuilder {
    /**
     * The handle is not kept; returning this only lets the chain reach build.
     */
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    override fun build(): ViewModelComponent = ProviderHolder(appComponent)
}
