package app.pro

import android.text.TextUtils
import app.databinding.ActivityProDetailBinding
import app.ui.common.CategoryLoader
import app.ui.sheet.SheetContentBuilder
import com.zenlelor.fit.data.courses.EducatorDetail
import com.zenlelor.fit.ui.pro.ProDetailActivity

/**
 * Receives the line count of the professional's description: a description longer than
 * [MAX_LINES] is cut there, and a tap on it opens the whole text in the description sheet
 * (SheetContentBuilder kind 4).
 */
class DescriptionExpandListener(
    val binding: ActivityProDetailBinding,
    val activity: ProDetailActivity,
    val eduDetail: EducatorDetail,
) : (Int) -> Unit {
    override fun invoke(lineCount: Int) {
        if (lineCount > MAX_LINES) {
            binding.descriptionText.maxLines = MAX_LINES
            binding.descriptionText.ellipsize = TextUtils.TruncateAt.END
            binding.descriptionText.setOnClickListener {
                CategoryLoader.show(activity.supportFragmentManager, false, SheetContentBuilder(4, eduDetail.educator))
            }
        }
    }

    companion object {
        const val MAX_LINES = 2
    }
}
