package display

import android.os.Build
import android.view.Window
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat

/** Lets the content draw under the system bars (the landscape player). */
fun enterFullscreen(window: Window) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
}

/** Lays the content out inside the system bars again (back to portrait). */
fun exitFullscreen(window: Window) {
    WindowCompat.setDecorFitsSystemWindows(window, true)
}

/** Hidden system bars come back for a moment on a swipe, then hide again. */
@RequiresApi(Build.VERSION_CODES.R)
fun WindowInsetsController.setTransientBars() {
    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}
