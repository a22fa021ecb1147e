/*
 * Shows a professional's details: the id comes from a deep link or an intent extra, the view model
 * loads that educator, and its state and one-off events are collected only while the screen is
 * started. Hilt setup is wired by hand: onCreate first calls injectOnCreate, which runs the
 * superclass onCreate and prepares the saved-state holder that onDestroy later clears. The
 * component manager is built once, on first use.
 */
package com.zenlelor.fit.ui.pro

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import callback.BackPressHandler
import app.callbacks.ContextAvailableHandler
import app.ui.sheet.EventDispatcher as EventCollector
import app.ui.sheet.ScopedFlowCollector as DetailCollector
import com.zenlelor.fit.R
import app.databinding.ActivityProDetailBinding
import app.ui.common.ItemDecoration
import app.ui.common.Navigator
import callbacks.NavigationClickListener
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import util.IdConverter

class ProDetailActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /**
     * Volatile, so a thread that skips the lock in componentManager still sees a fully built
     * manager.
     */
    @Volatile
    private var _componentManager: ActivityComponentManager? = null

    private val lock = Any()

    var injected = false

    init {
        // Injection runs as soon as the activity's context becomes available
        addOnContextAvailableListener(ContextAvailableHandler(this, 14))
    }

    lateinit var binding: ActivityProDetailBinding

    var proId : Int? = null

    val defaultStrategy = Navigator.instance
    val layoutStrategy = Navigator(2)
    val scrollStrategy = Navigator(1)

    val config = Navigator(9)

    val viewModelLazy: Lazy<ProDetailViewModel> = viewModels()

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    // Created lazily with double-checked locking
    fun componentManager(): ActivityComponentManager {
        if (_componentManager == null) {
            synchronized(lock) {
                if (_componentManager == null) {
                    _componentManager = ActivityComponentManager(this)
                }
            }
        }
        return _componentManager!!
    }

    /**
     * Starts an ACTION_VIEW intent for the uri; a non-null referrer is used as a package name, so
     * only that package may handle it.
     */
    fun openUri(uri: String, referrer: String? = null) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(uri)
        if (referrer != null) {
            intent.setPackage(referrer)
        }
        startActivity(intent)
    }

    var callbackHolder : SavedStateHandleHolder? = null

    /**
     * Also performs the superclass onCreate, so it must run before the content view is inflated
     * and set.
     */
    fun injectOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            this.callbackHolder = holder
            // Extras are set only when the holder reports isInvalid; otherwise the holder is left
            // as it is.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * Wraps the default factory in Hilt's activity factory, so viewModels() yields injected view
     * models.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        injectOnCreate(savedInstanceState)

        binding = ActivityProDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With host professional and id=42, proId becomes 42 and is stored as the proId extra,
        // while id=abc gives null and no extra. Clearing the data sends a recreated activity with
        // this intent to the else branch, which reads that extra.
        if (intent.data?.host == "professional") {
            proId = intent.data?.getQueryParameter("id")
                ?.let { nonNullId ->
                    val qq = nonNullId.toIntOrNull()
                    return@let qq
                }
            proId?.let { intent.putExtra("proId", it) }
            intent.data = null
        } else {
            // Without the extra, proId falls back to 0.
            proId = intent.getIntExtra("proId", 0)
        }

        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(1, this))

        viewModelLazy.value.fetchEducatorDetail(IdConverter.toInt(proId))

        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.space_20)
        val itemDecoration = ItemDecoration(spacingInPixels)
        binding.coursesList.addItemDecoration(itemDecoration)

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED; it is cancelled on stop
            // and restarted on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModelLazy.value.events.collect(
                    EventCollector(14, this@ProDetailActivity)
                )
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModelLazy.value.state.collect(
                    DetailCollector(this@ProDetailActivity, 5, binding)
                )
            }
        }

        // Registered with this activity as lifecycle owner, so the callback is removed once the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(4, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the extras set on the holder during creation.
        callbackHolder?.clear()
    }

}
