/*
 * Plays one lesson's video. onCreate first builds the activity's dependency component and
 * saved-state holder, then binds the layout, takes the lesson id from a deep link or an intent
 * extra and asks the view model to fetch that video. Screen state then flows from uiState to a
 * PlayerStateCollector while the activity is resumed. The player is released on pause, stop and
 * destroy, which keeps its position and play-when-ready flag. In landscape the player view hides
 * the system bars.
 */
package com.zenlelor.fit.ui.player

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.ContextAvailableHandler as ContextAvailableListeners
import callbacks.LazyInitializers
import app.ui.common.Navigator
import common.ViewDelegate
import media.VideoPlayer
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import databinding.ActivityVideoLessonBinding
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import util.IdConverter
import com.zenlelor.fit.ui.player.PlayerStateCollector as VideoStateCollector

class VideoLessonActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /**
     * Stays null unless the application is a GeneratedComponentManager, and is cleared again in
     * tearDownComponents.
     */
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so that a thread which skips the lock in componentManager still sees a fully
     * assigned manager.
     */
    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()

    private var injected = false

    init {
        // Added in the initializer so the listener is registered before onCreate makes the context
        // available.
        addOnContextAvailableListener(ContextAvailableListeners(this, 13))
    }

    private val viewDelegate = ViewDelegate()

    val navigator = Navigator

    /**
     * Not synchronized, so the binding must only be read on the main thread.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE, LazyInitializers(this, 2))

    @JvmField
    var player: VideoPlayer? = null
    @JvmField
    var playbackPosition: Long = 0

    @JvmField
    var playWhenReady = true

    val viewModel: VideoLessonViewModel by viewModels()

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two threads that both saw null from creating two managers.
     */
    fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    fun binding(): ActivityVideoLessonBinding {
        return bindingLazy.value as ActivityVideoLessonBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first, because it runs super.onCreate and prepares the saved-state holder
        // before the binding and view model are touched.
        setUpComponents(savedInstanceState)
        viewDelegate.setUp(this, binding())
        with(intent) {
            Log.d("TAG", "onCreate: ${data?.host}")
            // For a "lesson" deep link, the id is taken from the "id" query parameter. A missing
            // parameter or a non-numeric one gives null. Other intents read
            // the "lesson_id" extra, which defaults to 0.
            val lessonId = if (data?.host == "lesson") {
                data?.getQueryParameter("id")?.toIntOrNull()
            } else {
                getIntExtra("lesson_id", 0)
            }
            viewModel.fetchVideo(IdConverter.toId(lessonId))
        }
        // Collection runs only while RESUMED. It is cancelled on pause and restarted on resume, so
        // the current state is delivered again after each restart.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collect(VideoStateCollector(this@VideoLessonActivity))
            }
        }
    }

    private fun setUpComponents(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = application
        if (application is GeneratedComponentManager<*>) {
            val component = componentManager().savedStateHandleHolder
            savedStateHandleHolder = component
            // The activity's default creation extras are handed to the holder only when the holder
            // reports itself invalid.
            if (component.isInvalid()) {
                savedStateHandleHolder!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    fun tearDownComponents() {
        super.onDestroy()
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder!!.clear()
        }
    }

    protected override fun onDestroy() {
        tearDownComponents()
        // If pause or stop has already run, player is null, so this call changes nothing.
        releasePlayer()
    }

    protected override fun onPause() {
        super.onPause()
        // Pausing releases the player, so the stop that follows finds player null and does not
        // overwrite the position saved at pause, say 42000 ms.
        releasePlayer()
    }
    protected override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    private fun releasePlayer() {
        if (player != null) {
            playbackPosition = player!!.currentPosition
            playWhenReady = player!!.playWhenReady
            player!!.release()
            player = null
        }
    }

    /**
     * Hilt's activity factory wraps the default one, and viewModels() above uses it to build
     * injected view models.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientation 2 is landscape, and the inset-controller path needs API 30 (Android 11).
        if (newConfig.orientation == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Lets the layout extend behind the system bars, so the hidden bars leave no gaps.
            window.setDecorFitsSystemWindows(false)
            binding().playerView.getWindowInsetsController()?.hide(WindowInsets.Type.systemBars() or WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            binding().playerView.getWindowInsetsController()?.let { insetsController ->
                insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
            binding().playerView.getRootWindowInsets()
                .getInsetsIgnoringVisibility(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else if (newConfig.orientation == 2) {
            // Before Android 11, the sticky immersive flags give the same full-screen landscape
            // view.
            @Suppress("DEPRECATION") binding().playerView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }
}
