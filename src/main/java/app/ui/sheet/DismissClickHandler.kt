/*
 * Click handler whose invoke is empty, so calling it changes nothing.
 */
package app.ui.sheet

import android.content.DialogInterface

object DismissClickHandler : Function1<DialogInterface, Unit> {
    override fun invoke(p1: DialogInterface) {
    }
}
