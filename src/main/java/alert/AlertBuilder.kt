/*
 * Collects an alert's title, message and two buttons in a shared params object through chainable
 * setters; create then copies them all into an AppCompat AlertDialog.Builder in one pass, so the
 * setters must be called before create.
 */
package alert

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.listeners.AlertParams

/** Collects an alert's [params] and builds the AppCompat AlertDialog in [theme]. */
class AlertBuilder(val context: Context, val theme: Int) {
    /**
     * A plain Java field; cancelable, which create reads, is set by none of the setters here, so
     * it keeps whatever params holds.
     */
    @JvmField
    val params = AlertParams()

    fun setTitle(title: CharSequence?): AlertBuilder = apply { params.title = title }

    fun setMessage(message: CharSequence?): AlertBuilder = apply { params.message = message }

    fun positiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): AlertBuilder = apply {
        params.positiveText = text
        params.positiveListener = listener
    }

    fun negativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): AlertBuilder = apply {
        params.negativeText = text
        params.negativeListener = listener
    }

    fun create(): AlertDialog = AlertDialog.Builder(context, theme)
        .setTitle(params.title)
        .setMessage(params.message)
        .setCancelable(params.cancelable)
        .setPositiveButton(params.positiveText, params.positiveListener)
        .setNegativeButton(params.negativeText, params.negativeListener)
        .create()
}
