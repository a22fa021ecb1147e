package logging

import android.util.Log

/** The app's debug log: one shared instance that writes each message under the tag AppLogger. */
object AppLogger {
    @JvmStatic
    fun getInstance(): AppLogger = this

    @JvmStatic
    fun instance(): AppLogger = this

    @JvmStatic
    fun logger(): AppLogger = this

    fun log(message: String) {
        Log.d("AppLogger", message)
    }
}
