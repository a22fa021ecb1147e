/*
 * Gives an activity its Hilt wiring: a lazily built ActivityComponentManager, a view-model factory
 * from Hilt, and one-time field injection. Injection runs from the context-available listener
 * registered in init, which fires during super.onCreate, so a subclass's injected fields are set
 * before its own onCreate code continues. onCreate then takes the saved-state holder from the
 * component manager, and onDestroy clears it.
 */
package app.di

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt base of the @AndroidEntryPoint activities that carry no Hilt code of their own, as
 * Hilt's generated Hilt_* activities are: their component, their view models through the Hilt
 * factory, and their @Inject fields set by AppComponent.injectActivity.
 */
abstract class HiltActivityBase(@LayoutRes layoutId: Int = 0) : AppCompatActivity(layoutId),
    GeneratedComponentManager<Any> {
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    /**
     * Makes sure injectActivity runs at most once, even if the context listener fires again.
     */
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is read only when the Application is itself a generated component manager.
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            // An invalid holder has no creation extras yet, so it gets the activity's default
            // extras.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Hilt's activity factory, with the activity's normal factory passed in as its fallback.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    private fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as AppComponent).injectActivity(this)
        }
    }
}
