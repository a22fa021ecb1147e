package app.liveevent.handlers

import com.zenlelor.fit.R
import com.zenlelor.fit.ui.liveevent.LiveEventActivity
import live.hms.video.sdk.models.HMSRoom

/**
 * The constructor's argument order sets kind: (activity, room) gives 0, (room, activity) gives 1.
 */
class RoomUpdateRunnable(val kind: Int, val room: HMSRoom, val activity: LiveEventActivity) : Runnable {

    constructor(activity: LiveEventActivity, room: HMSRoom)  : this(0, room, activity)

    constructor(room: HMSRoom, activity: LiveEventActivity) : this(1, room, activity)

    override fun run() {
        when(kind) {

            0 -> {
                // Both viewer-count labels get the same value so portrait and landscape stay in
                // sync.
                activity.binding.viewerCount.text = activity.getString(R.string.viewer_count, room.peerCount)
                activity.binding.landscapeViewerCount.text = activity.getString(R.string.viewer_count, room.peerCount)
            }

            else -> {
                // Only the first HLS variant is played; a null streaming state or a null or empty
                // variant list gives an empty string.
                val streamUrl =  room.hlsStreamingState?.variants?.firstOrNull()?.hlsStreamUrl ?: ""
                activity.hlsPlayer.play(streamUrl)
            }
        }
    }
}
