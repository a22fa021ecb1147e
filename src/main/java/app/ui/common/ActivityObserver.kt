/*
 * Acts as a lifecycle observer whose behaviour depends on which constructor built it. The
 * no-argument form receives an activity and its layout binding through attachToActivity, then sets
 * the binding's root as the content view on create. The FragmentHost form watches the fragment's
 * view-lifecycle-owner LiveData with a FragmentCallback from create until destroy. The
 * EmojiCompatInitializer form posts a delayed task on the main looper at its first resume and then
 * unregisters itself. The source and target fields hold the kind-specific objects, and each
 * callback casts them back.
 */
package app.ui.common

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.lifecycle.Lifecycle
import callbacks.FragmentCallback
import fragments.FragmentHost
import handlers.HandlerFactory
import tasks.DeferredTask
import ui.BaseActivity
import views.LayoutBinding

class ActivityObserver : androidx.lifecycle.DefaultLifecycleObserver {
    // 0: sets the activity's content view, 1: registers a fragment callback, 2: schedules a delayed task once
    val kind: Int
    /**
     * source holds the binding, the FragmentHost or the initializer, depending on kind. target
     * holds the activity, the FragmentCallback or the Lifecycle.
     */
    var source: Any? = null
    var target: Any? = null

    constructor() {
        kind = 0
    }

    constructor(host: FragmentHost) {
        kind = 1
        source = host
        // One callback instance is created here so that onDestroy removes the same object that
        // onCreate registered.
        target = FragmentCallback(host)
    }

    constructor(emojiCompatInitializer: EmojiCompatInitializer,
                lifecycle: Lifecycle
    ) {
        kind = 2
        source = emojiCompatInitializer
        // The lifecycle is kept so that onResume can unregister this observer from it.
        target = lifecycle
    }

    /**
     * For kind 0 this must run before onCreate fires, or onCreate throws because target or source
     * is still null.
     */
    fun attachToActivity(contentView: BaseActivity, binding: LayoutBinding) {
        this.target = contentView
        this.source = binding
        // The observer is registered after both fields are set, so onCreate never sees a half-filled
        // observer.
        contentView.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        when (kind) {
            0 -> {
                // A null field raises UninitializedPropertyAccessException with a lateinit-style
                // message instead of a NullPointerException.
                val contentView = target as BaseActivity?
                    ?: throw UninitializedPropertyAccessException("lateinit property activity has not been initialized")
                val binding = source as LayoutBinding?
                    ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                contentView.setContentView(binding.getRoot())
            }
            // observeForever is not bound to any lifecycle, so this registration lasts until
            // onDestroy removes it.
            1 -> (source as FragmentHost).fragment.viewLifecycleOwnerLiveData.observeForever(target as FragmentCallback)
            else -> {
            }
        }
    }

    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        when (kind) {
            0, 1 -> {
            }
            else -> {
                // On API 28 and later the handler comes from HandlerFactory, and older versions
                // use a plain Handler. Both run on the main looper.
                val handler = if (Build.VERSION.SDK_INT >= 28) HandlerFactory.create(Looper.getMainLooper())
                else Handler(Looper.getMainLooper())
                // DeferredTask(1) runs 500 ms later. The observer then removes itself from the
                // lifecycle.
                handler.postDelayed(DeferredTask(1), 500L)
                (target as Lifecycle).removeObserver(this)
            }
        }
    }

    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        // Only kind 1 registers anything in onCreate, so only it needs cleanup here.
        if (kind == 1) {
            (source as FragmentHost).fragment.viewLifecycleOwnerLiveData.removeObserver(target as FragmentCallback)
        }
    }

    /**
     * This override, the other empty overrides and the private handle methods have no body and do
     * nothing.
     */
    override fun onPause(owner: androidx.lifecycle.LifecycleOwner) {
    }

    private fun handleL(source: androidx.lifecycle.LifecycleOwner) {
    }

    private fun handleM(source: androidx.lifecycle.LifecycleOwner) {
    }

    private fun handleP(source: androidx.lifecycle.LifecycleOwner) {
    }

    private fun handleR(source: androidx.lifecycle.LifecycleOwner) {
    }

    private fun handleQ(source: androidx.lifecycle.LifecycleOwner) {
    }

    private fun handleE(source: androidx.lifecycle.LifecycleOwner) {
    }

    private fun handleI(source: androidx.lifecycle.LifecycleOwner) {
    }

    override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {
    }

    private fun handleF(source: androidx.lifecycle.LifecycleOwner) {
    }

    override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {
    }

    private fun handleO(source: androidx.lifecycle.LifecycleOwner) {
    }

    private fun handleJ(source: androidx.lifecycle.LifecycleOwner) {
    }

    private fun handleG(source: androidx.lifecycle.LifecycleOwner) {
    }

    private fun handleN(source: androidx.lifecycle.LifecycleOwner) {
    }

    private fun handleC(source: androidx.lifecycle.LifecycleOwner) {
    }

    private fun handleB(source: androidx.lifecycle.LifecycleOwner) {
    }
}
