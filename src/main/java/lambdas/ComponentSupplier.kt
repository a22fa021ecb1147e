/*
 * Builds a new CoreComponent on each get call, from fresh network and state modules and a storage
 * module holding the given application.
 */
package lambdas

import android.app.Application
import app.di.CoreComponent
import modules.NetworkModule
import modules.StorageModule
import state.StateModule

/** Builds the application's singleton component for ApplicationComponentManager. */
class ComponentSupplier(val kind: Int, val application: Application) :
    dagger.hilt.android.internal.managers.ComponentSupplier {
    override fun get(): Any = CoreComponent(NetworkModule(), StateModule(), StorageModule(application))
}
