package app.listeners

import android.content.DialogInterface

/** What an alert shows: title, message, whether it cancels, and its two buttons. */
class AlertParams {
    @JvmField
    var title: CharSequence? = null

    @JvmField
    var message: CharSequence? = null

    @JvmField
    var cancelable: Boolean = true

    @JvmField
    var positiveText: CharSequence? = null

    @JvmField
    var positiveListener: DialogInterface.OnClickListener? = null

    @JvmField
    var negativeText: CharSequence? = null

    @JvmField
    var negativeListener: DialogInterface.OnClickListener? = null
}
