package app.ui.binding

import app.ui.common.BottomSheetFragment
import com.zenlelor.fit.ui.category.SerieDetailActivity

/**
 * Success callback of the series screen's login/register sheet (kind 0 register, 1 login): both
 * close the sheet and reload the series, now with the signed-in user.
 */
class SheetTabSelector(
    private val sheet: BottomSheetFragment,
    private val activity: SerieDetailActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        sheet.dismiss()
        activity.viewModel.showSerie(activity.serieId)
    }
}
