/*
 * Hosts the course detail navigation graph and wires itself into Hilt. It builds its activity
 * component lazily, injects itself once when a context is available, and routes view models
 * through Hilt's factory. onNewIntent hands later intents to the navigation controller.
 */
package com.zenlelor.fit.ui.coursedetail

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.zenlelor.fit.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import app.databinding.FragmentContainerBinding

class CourseDetailActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    companion object {
        @JvmField
        val defaultMode = 0

    }

    private var injector: SavedStateHandleHolder? = null
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    val lock = Object()

    private var injected = false
    private lateinit var binding: FragmentContainerBinding
    private lateinit var navController: NavController

    init {
        // The flag keeps injection to a single run for this instance.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as CourseDetailActivity_GeneratedInjector)
                    .injectCourseDetailActivity(this)
            }
        }
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() =
            DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The volatile field lets the fast path skip the lock, and the second null check under the
     * lock stops two threads from each creating a manager.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                if (this.componentManager == null)
                    this.componentManager = ActivityComponentManager(this)

            }
        }

        return this.componentManager!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject(savedInstanceState)
        binding = FragmentContainerBinding.inflate(layoutInflater)
        navController = (supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment)
                as NavHostFragment).navController

        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the saved-state holder taken in inject, which stays null when the application
        // isn't a component holder.
        injector?.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new fragment reads the course id from the activity's intent.
        setIntent(intent)
        // The navigation controller then routes the new intent to a deep-link destination if it
        // matches one.
        navController.handleDeepLink(intent)
    }

    fun inject(savedInstanceState: Bundle?) {
        // super.onCreate runs here, so inject must be called once, in place of super.onCreate.
        super.onCreate(savedInstanceState)
        // The holder is set up only when the application is a Hilt component holder, and an
        // invalid holder takes the activity's default view model creation extras.
        if (application is GeneratedComponentManager<*>) {
            injector = getComponentManager().savedStateHandleHolder
            if (injector!!.isInvalid)
                injector!!.setExtras(defaultViewModelCreationExtras)
        }
    }

}
