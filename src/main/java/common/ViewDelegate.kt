package common

import android.app.Activity
import androidx.viewbinding.ViewBinding

/** Sets an activity's content to its view binding's root. */
class ViewDelegate {
    fun setUp(activity: Activity, binding: ViewBinding) {
        activity.setContentView(binding.root)
    }
}
