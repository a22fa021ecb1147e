package app.lessons

import app.ui.common.BottomSheetFragment
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment

/**
 * Success callback of the lessons tab's login/register sheet (kind 0 register, 1 login): both
 * close the sheet and reload the lessons home, now with the signed-in user.
 */
class LessonsTabCallback(
    private val sheet: BottomSheetFragment,
    private val fragment: LessonsHomeFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        sheet.dismiss()
        fragment.viewModel.refresh()
    }
}
