package switching

import app.di.CoreComponent
import app.di.ProviderFactory
import dagger.internal.DoubleCheck
import javax.inject.Provider

/** A scoped (built once) provider of the singleton binding [index] of [component]. */
object SwitchingProviders {
    @JvmStatic
    fun create(component: CoreComponent, index: Int): Provider<Any> =
        DoubleCheck.provider(ProviderFactory<Any>(component, index, 0))
}
