/*
 * Shows a page named by the "page" intent extra. It asks the view model to fetch that page, shows
 * a version label when the "about" extra is true, and renders the view model's state and events
 * while the activity is started. It also carries Hilt's activity wiring: the component manager is
 * created lazily under a lock, injectOnCreate runs super.onCreate and attaches the saved-state
 * holder, and onDestroy clears that holder.
 */
package com.zenlelor.fit.ui.page

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.ContextAvailableHandler
import app.ui.sheet.EventDispatcher
import app.ui.sheet.ScopedFlowCollector
import app.databinding.ActivityPageBinding
import callbacks.NavigationClickListener
import app.ui.common.Navigator
import views.show
import com.zenlelor.fit.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch

class PageActivity : AppCompatActivity(R.layout.activity_page), GeneratedComponentManager<Any> {

    lateinit var binding: ActivityPageBinding
    private val viewModel:
            PageViewModel by viewModels()

    val defaultScope = Navigator.instance
    val pageSpec = Navigator(9)
    val pageCoordinator = Navigator(1)

    // Hilt component boilerplate
    private var pageCallback: SavedStateHandleHolder? = null
    /**
     * Volatile so that the unlocked null check in componentManager sees a manager written by
     * another thread.
     */
    @Volatile private var cachedComponent: ActivityComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    init {
        // Registered in the initializer so the handler is in place before onCreate dispatches
        // context-available callbacks.
        addOnContextAvailableListener(ContextAvailableHandler(this, 10))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first: it calls super.onCreate, so the rest of onCreate cannot call it again.
        injectOnCreate(savedInstanceState)
        binding = ActivityPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val page = intent.getStringExtra("page") ?: ""
        // A missing extra still triggers a fetch with an empty string, and the launch is cancelled
        // if the activity is destroyed.
        lifecycleScope.launch { viewModel.fetchPage(page) }

        if (intent.getBooleanExtra("about", false)) {
            with(binding.versionText) {
                show()
                text = "v1.8.7"
            }
        }

        (binding.toolbar)
            .setNavigationOnClickListener(
                NavigationClickListener(20, this))

        // Two launches are needed because each collect suspends until its repeatOnLifecycle block
        // is cancelled on stop. Collection restarts on the next start.
        lifecycleScope.launch {
            this@PageActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(EventDispatcher(10, this@PageActivity))
            }
        }
        lifecycleScope.launch {
            this@PageActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(ScopedFlowCollector(this@PageActivity, 4, binding))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pageCallback?.clear()
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            return DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
        }

    private fun componentManager(): ActivityComponentManager {
        if (cachedComponent == null) {
            synchronized(componentLock) {
                if (cachedComponent == null) {
                    cachedComponent = ActivityComponentManager(this)
                }
            }
        }
        return cachedComponent as ActivityComponentManager
    }

    private fun injectOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application: Any = application
        // The holder is attached only when the application is a Hilt component manager. Otherwise
        // pageCallback stays null and onDestroy skips clearing it.
        if (application is GeneratedComponentManager<*>) {
            val c = componentManager().savedStateHandleHolder.apply {
                pageCallback = this
            }
            if (c.isInvalid) c.setExtras(defaultViewModelCreationExtras)
        }
    }
}
