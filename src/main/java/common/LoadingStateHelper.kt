package common

import android.view.View
import androidx.fragment.app.FragmentManager
import app.ui.common.Navigator

/**
 * The ask-coach screen's loader: the shared loading dialog (showLoading(fm)), or an in-layout
 * progress view that says what the coach is doing; dismissLoading ends either.
 */
object LoadingStateHelper {
    private var progressView: View? = null

    fun showLoading(fragmentManager: FragmentManager) = Navigator.showLoading(fragmentManager)

    /** Shows [progress], described by [message], until dismissLoading. */
    fun showLoading(progress: View, message: String) {
        progress.contentDescription = message
        progress.visibility = View.VISIBLE
        progressView = progress
    }

    fun dismissLoading() {
        progressView?.visibility = View.GONE
        progressView = null
        Navigator.dismissLoading()
    }

    fun hideLoading() = dismissLoading()
}
