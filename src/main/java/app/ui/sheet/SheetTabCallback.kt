package app.ui.sheet

import app.ui.common.BottomSheetFragment

/**
 * Success callback of the login and register tabs inside an auth sheet: closes the sheet once the
 * user is signed in. action tells the tab (0 register, 1 login in the ask-coach sheet; 2 register,
 * 3 login in the chapter sheet); every action closes the same sheet.
 */
class SheetTabCallback(val sheet: BottomSheetFragment, val action: Int) : () -> Unit {
    override fun invoke() {
        sheet.dismiss()
    }
}
