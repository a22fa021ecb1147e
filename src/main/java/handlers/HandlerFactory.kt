package handlers

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat

/** Builds Handlers whose messages are not held back by sync barriers (API 28+). */
object HandlerFactory {
    @JvmStatic
    fun create(looper: Looper): Handler = HandlerCompat.createAsync(looper)
}
