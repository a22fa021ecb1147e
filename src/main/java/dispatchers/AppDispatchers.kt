package dispatchers

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that repositories run their network and disk work on. */
object AppDispatchers {
    private val main by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Dispatchers.IO, but work asked for on the main thread starts once the main thread's current
     * message is done, as a network answer would: the screen that asked has then started
     * collecting, and the caller has suspended, so no answer is handled before either.
     */
    @JvmStatic
    val background: CoroutineDispatcher = object : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) main.post { Dispatchers.IO.dispatch(context, block) }
            else Dispatchers.IO.dispatch(context, block)
        }
    }
}
