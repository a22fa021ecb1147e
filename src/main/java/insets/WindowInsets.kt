package insets

import android.view.Window
import androidx.core.view.WindowCompat

/** Lays the window's content out inside the system bars again (after a full-screen player). */
fun Window.turnOnForInsets() {
    WindowCompat.setDecorFitsSystemWindows(this, true)
}
