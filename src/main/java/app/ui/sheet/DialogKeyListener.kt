package app.ui.sheet

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Key listener of the ask-coach auth sheet: the back key is consumed, so the sheet is left only
 * through its close button, which also takes the user off the coach tab.
 */
class DialogKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
