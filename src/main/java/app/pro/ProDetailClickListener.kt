package app.pro

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.EducatorDetail
import com.zenlelor.fit.ui.pro.ProDetailActivity

/**
 * Click on the professional's coupon code (kind 0): the first coupon's code is copied to the
 * clipboard and a short message confirms it.
 */
class ProDetailClickListener(
    val activity: ProDetailActivity,
    val eduDetail: EducatorDetail,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val code = eduDetail.educator?.coupons?.getOrNull(0)?.coupon ?: return
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        clipboard?.setPrimaryClip(ClipData.newPlainText("coupon", code))
        Toast.makeText(activity, R.string.sheets_coupon_copied, Toast.LENGTH_SHORT).show()
    }
}
