package callbacks

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import fragments.FragmentHost

/**
 * Watches the fragment's view lifecycle owner: for each new view it clears the host's binding once
 * that view is destroyed.
 */
class FragmentCallback(private val host: FragmentHost) : Observer<LifecycleOwner?> {
    override fun onChanged(value: LifecycleOwner?) {
        value?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                host.clearBinding()
            }
        })
    }
}
