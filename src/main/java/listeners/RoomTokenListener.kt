/*
 * Turns the room token for a live screen into a room join. Both success and error dismiss the
 * loading dialog first, and error only logs the description.
 */
package listeners

import android.util.Log
import app.liveevent.handlers.BaseLiveActivity
import app.result.ProfileSuccess2
import com.zenlelor.fit.ui.liveevent.LiveBroadcastActivity
import com.zenlelor.fit.ui.liveevent.LiveEventActivity
import live.hms.video.error.HMSException
import live.hms.video.sdk.models.HMSConfig
import live.hms.video.signal.init.HMSTokenListener

/**
 * Token of a live room requested once the profile is loaded (kind 15 broadcaster, 17 viewer):
 * joins the room under the profile's name.
 */
class RoomTokenListener(private val activity: BaseLiveActivity, private val kind: Int, private val state: ProfileSuccess2) : HMSTokenListener {
    override fun onTokenSuccess(string: String) {
        activity.idleState.dismissLoading()
        val user = state.response?.user
        // The display name is the first and last name joined by a space and trimmed. A missing
        // last name leaves just the first name, and a missing user gives an empty name.
        val config = HMSConfig("${user?.firstname.orEmpty()} ${user?.lastname.orEmpty()}".trim(), string)
        when (activity) {
            is LiveBroadcastActivity -> activity.hmsInstance.join(config, activity)
            is LiveEventActivity -> activity.hmsInstance.join(config, activity)
        }
    }

    override fun onError(error: HMSException) {
        Log.i("RoomTokenListener", error.description)
        activity.idleState.dismissLoading()
    }
}
