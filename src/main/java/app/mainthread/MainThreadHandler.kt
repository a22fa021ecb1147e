package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // The dispatcher is built eagerly; a failure is swallowed and the result is not kept
        runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
    }

    @JvmStatic
    fun createHandler(mainLooper: Looper): Handler {
        // From API 28 createAsync is public but is reached by reflection; it is static, so null is
        // passed as the receiver.
        if (Build.VERSION.SDK_INT >= 28) {
            val createAsync = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return createAsync(null, mainLooper) as Handler
        }

        return try {
            // On older levels the three-argument constructor is hidden; passing true makes the
            // handler asynchronous, so its messages are not held back by sync barriers.
            Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            ).newInstance(mainLooper, null, true)
        } catch (ignored: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor.
            Handler(mainLooper)
        }
    }

}
