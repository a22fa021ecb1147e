package toast

import android.content.Context

/** A toast of [message] ([duration] as Toast.LENGTH_*), as browser.showToast. */
fun showToast(duration: Int, context: Context, message: String) = browser.showToast(duration, context, message)
