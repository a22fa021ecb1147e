package app.ui.binding

import android.view.View
import app.ui.common.BottomSheetFragment

/**
 * The close control of a bottom sheet: a click dismisses [sheet]. action tells the sheet (7 course
 * detail auth pager, 8 course description, 17 shop sort sheet ...); every action closes it.
 */
class SheetActionListener(private val sheet: BottomSheetFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.dismiss()
    }
}
