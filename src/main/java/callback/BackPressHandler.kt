package callback

import androidx.activity.OnBackPressedCallback
import app.ui.common.Navigator
import com.zenlelor.fit.ui.pro.ProDetailActivity

/** Back key of the pro detail screen (kind 4): logs the back click and closes the screen. */
class BackPressHandler(private val kind: Int, private val activity: ProDetailActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        Navigator.getAnalytics(activity).trackBackButtonClick()
        activity.finish()
    }
}
