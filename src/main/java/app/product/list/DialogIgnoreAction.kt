package app.product.list

import android.content.DialogInterface

/**
 * Callback that ignores the dialog it is given and does nothing.
 */
object DialogIgnoreAction : (DialogInterface) -> Unit
{
    override fun invoke(dialog: DialogInterface)
    {}
}
