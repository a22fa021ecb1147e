/*
 * Keeps two untyped slots, receiver and host, whose meaning depends on the method that reads them.
 * For broadcasts they hold a ReceiverCallback and a ReceiverHost, and for operation tracking a
 * FragmentOperation and a Callback. For menu wrapping they hold a Context and a MenuItemCache, and
 * for loader building a Context and a Class. Each method casts the slots to the types it needs, so
 * a slot filled for one use fails with ClassCastException in another. registerReceiver unregisters
 * first and takes its actions from the subclass's createFilter.
 */
package app.listeners

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.view.MenuItem
import androidx.fragment.app.SpecialEffectsController.Operation.State
import app.collection.MenuItemCache
import app.fragment.FragmentOperation
import app.loader.Loader
import app.loader.LoaderFactory
import app.loader.MultiLoaderFactory
import app.loader.media.ContextUriLoader
import app.menu.support.MenuItemWrapper
import app.menu.view.MenuItemImpl
import app.receivers.ReceiverCallback
import app.signals.Callback
import app.transition.OperationStates
import java.io.File

/**
 * Base class sharing two slots between broadcast receiver registration, menu item wrapping,
 * operation callback tracking and loader building.
 */
abstract class BroadcastRegistrar : LoaderFactory {

    /**
     * Holds a ReceiverCallback while registered and null after unregisterReceiver; other uses cast
     * it to a FragmentOperation or Context.
     */
    var receiver: Any? = null
    var host: Any? = null

    constructor(target: Any?, source: Any?) {
        receiver = target
        host = source
    }

    constructor(receiverTarget: Context?) {
        receiver = receiverTarget
    }

    constructor(sourceHost: ReceiverHost?) {
        host = sourceHost
    }

    constructor()

    /**
     * If the filter has no actions, this returns unregistered and leaves receiver null, since
     * unregisterReceiver just cleared any callback. Otherwise a missing callback is created lazily
     * with this registrar as its owner.
     */
    open fun registerReceiver() {
        unregisterReceiver()
        val filter = createFilter()
        if (filter.countActions() == 0) return
        if (receiver == null) {
            receiver = ReceiverCallback(7, this)
        }
        (host as ReceiverHost).context.registerReceiver(receiver as ReceiverCallback, filter)
    }

    open fun unregisterReceiver() {
        val registered = receiver as ReceiverCallback? ?: return
        // Android throws IllegalArgumentException for a receiver that was never registered or was
        // already removed; swallowing it still lets the slot be cleared below.
        try {
            (host as ReceiverHost).context.unregisterReceiver(registered)
        } catch (e: IllegalArgumentException) {
        }
        receiver = null
    }

    open fun removeCallback() {
        val operation = receiver as FragmentOperation
        val callback = host as Callback
        val signals = operation.signals
        // The operation completes only when this removal empties its signals. If the callback was
        // absent, remove returns false and nothing completes, even if the set is already empty.
        if (signals.remove(callback) && signals.isEmpty()) {
            operation.complete()
        }
    }

    open fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item !is MenuItemWrapper) return item
        // The cache is created on first use. Each wrapper is stored with its MenuItemImpl, so
        // later calls with the same item return the stored instance.
        if (host == null) {
            host = MenuItemCache(0)
        }
        var cached = (host as MenuItemCache).get(item) as MenuItem?
        if (cached == null) {
            cached = MenuItemImpl(receiver as Context, item)
            (host as MenuItemCache).put(item, cached)
        }
        return cached
    }

    /**
     * @return `false` when the view's current state differs from the final state and one of
     * them is [State.VISIBLE], otherwise `true`.
     */
    open fun isTransitionNeeded(): Boolean {
        val op = receiver as FragmentOperation
        val fragmentView = op.fragment.mView
        val current = OperationStates.fromView(fragmentView)
        val finalState = op.finalState
        // For example, GONE to INVISIBLE gives true, VISIBLE to GONE gives false, and equal states
        // give true.
        if (current != finalState) {
            if (current == State.VISIBLE || finalState == State.VISIBLE) {
                return false
            }
        }
        return true
    }

    override fun build(parameters: MultiLoaderFactory): Loader {
        // Both delegate factories get the host slot as the data class, so here host must be a
        // Class or null.
        val fileFactory = parameters.build(File::class.java, host as Class<*>?)
        val uriFactory = parameters.build(Uri::class.java, host as Class<*>?)
        return ContextUriLoader(
            receiver as Context?,
            fileFactory,
            uriFactory,
            host as Class<*>?,
        )
    }

    abstract fun createFilter(): IntentFilter

    abstract fun getReceiverId(): Int

    abstract fun handleEvent()
}
