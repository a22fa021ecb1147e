/*
 * Shows search results for either courses or pros, chosen by a boolean intent extra, and wires
 * Hilt injection by hand. The component manager is created lazily behind a lock, and the first
 * context-available callback builds the component. onCreate calls inject, which runs
 * super.onCreate and fetches the saved-state holder. It then inflates the binding, starts the
 * search and collects the view model's state while the activity is at least STARTED. onDestroy
 * clears the holder.
 */
package com.zenlelor.fit.ui.search

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenlelor.fit.R
import com.zenlelor.fit.databinding.CourseSheetListener
import app.ui.common.ItemDecoration
import app.ui.common.Navigator
import app.ui.sheet.EventDispatcher
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch

class SearchResultActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /**
     * Set only when the application is a GeneratedComponentManager, so it may stay null.
     */
    private var eventDispatcher: SavedStateHandleHolder? = null

    /**
     * Volatile so the first, unlocked null check in componentManager sees a manager published by
     * another thread.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val lock = Any()
    private var injected = false
    /**
     * Performs super.onCreate itself, so onCreate must call it before anything else.
     */
    private fun inject(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            eventDispatcher = componentManager().savedStateHandleHolder
            // An invalid holder is given the default creation extras so that saved-state handles
            // can be built for view models.
            if (eventDispatcher!!.isInvalid) eventDispatcher?.setExtras(defaultViewModelCreationExtras)
        }
    }

    /**
     * Routes viewModels through Hilt's activity factory, which wraps the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this, super.defaultViewModelProviderFactory
        )

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            kotlin.synchronized(lock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager =
                        ActivityComponentManager(this)
                }
            }
        }
        return componentManager as ActivityComponentManager
    }

    init {
        // Creates the Hilt component once, as soon as a context is available.
        addOnContextAvailableListener {
            // Guards against the listener running more than once.
            if (injected) return@addOnContextAvailableListener
            injected = true
            generatedComponent()
        }
    }

    lateinit var binding : CourseSheetListener

    private val courseAdapter = Navigator(1)

    val pagerTracker = Navigator(2)

    private val defaultAdapter = Navigator.instance

    val viewModel by viewModels<SearchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        inject(savedInstanceState)
        binding = CourseSheetListener.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topAppBar.setNavigationOnClickListener {
            finish()
        }

        // When the extra is missing, it defaults to false, so pros are searched.
        val isCourse = intent.getBooleanExtra("extra_search_result", false)

        val result = resources.getDimensionPixelSize(R.dimen.list_item_Divider_Dimen)
        val decoration = ItemDecoration(result)
        binding.prosList.addItemDecoration(decoration)

        viewModel.apply {
            if (isCourse){
                searchAllCourses()
            } else{
                searchAllPros()
            }
        }

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts when the activity returns, so no state
            // is drawn while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Loading, the counts, the lists and the empty view are drawn by EventDispatcher 15.
                viewModel.stateFlow.collect(EventDispatcher(15, this@SearchResultActivity))
            }
        }

        // Back presses finish the activity, the same as the app bar navigation button.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses a null-safe call because the holder is never set when inject skipped it.
        eventDispatcher?.clear()
    }

    companion object {
        const val zero = 0
    }
}
