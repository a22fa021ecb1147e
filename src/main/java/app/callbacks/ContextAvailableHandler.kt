package app.callbacks

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The context-available listener that each Hilt activity registers in its constructor: like
 * Hilt's inject(), it builds the activity's component once its context is there. [kind] tells
 * the registering activities apart.
 */
class ContextAvailableHandler(val owner: Any, val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        (owner as? GeneratedComponentManager<*>)?.generatedComponent()
    }
}
