package app.ui.window

import android.view.Window
import android.view.WindowInsetsController
import androidx.core.view.WindowCompat

/** Full-screen switches of the live event player (landscape hides the system bars). */
object WindowInsetsHelper {
    /** Lets the content draw behind the system bars. */
    fun prepareFullScreen(window: Window) = WindowCompat.setDecorFitsSystemWindows(window, false)

    /** Hidden bars come back for a moment on a swipe and hide again. */
    fun applyBarsBehavior(controller: WindowInsetsController) {
        controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /** Content fits inside the system bars again. */
    fun restoreWindow(window: Window) = WindowCompat.setDecorFitsSystemWindows(window, true)
}
