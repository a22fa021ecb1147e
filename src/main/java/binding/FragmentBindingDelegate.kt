/*
 * Caches one binding per fragment view; the delegate is also the FragmentHost handed to
 * ActivityObserver, so clearBinding empties the cache and the next read binds the view that exists
 * then.
 */
package binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.ui.common.ActivityObserver
import fragments.FragmentHost
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * `by viewBinding(X::bind)` for fragments: binds the fragment's view on first read and keeps the
 * binding until that view is destroyed.
 */
class FragmentBindingDelegate<T : ViewBinding>(
    override val fragment: Fragment,
    private val viewBindingFactory: (View) -> T,
) : ReadOnlyProperty<Fragment, T>, FragmentHost {
    private var binding: T? = null

    init {
        // Registered at construction, so the observer follows the fragment from its creation on.
        fragment.lifecycle.addObserver(ActivityObserver(this))
    }

    override fun clearBinding() {
        binding = null
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // Only DESTROYED ranks below INITIALIZED, so this fails just after the view lifecycle has
        // ended; with no view at all, viewLifecycleOwner itself throws first.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        }
        return viewBindingFactory(thisRef.requireView()).also { binding = it }
    }
}
