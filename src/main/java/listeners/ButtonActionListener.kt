package listeners

import android.content.DialogInterface

/** An alert button's click: runs [action] with the dialog. Kind 0 is the positive button, 1 the negative. */
class ButtonActionListener(val kind: Int, val action: (DialogInterface) -> Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action(dialog)
    }
}
