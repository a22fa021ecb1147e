// Stand-in for the 100ms SDK (live.hms.video), which no registry serves: only the members the app calls.
package live.hms.video.sdk

import live.hms.video.error.HMSException
import live.hms.video.media.tracks.HMSTrack
import live.hms.video.sdk.models.HMSMessage
import live.hms.video.sdk.models.HMSPeer
import live.hms.video.sdk.models.HMSRoleChangeRequest
import live.hms.video.sdk.models.HMSRoom
import live.hms.video.sdk.models.enums.HMSPeerUpdate
import live.hms.video.sdk.models.enums.HMSRoomUpdate
import live.hms.video.sdk.models.enums.HMSTrackUpdate
import live.hms.video.sdk.models.trackchangerequest.HMSChangeTrackStateRequest

/** Receives the result of HMSSDK.sendBroadcastMessage. */
interface HMSMessageResultListener {
    fun onSuccess(hmsMessage: HMSMessage)
    fun onError(error: HMSException)
}

/** Receives what happens in a joined room. */
interface HMSUpdateListener {
    fun onJoin(room: HMSRoom)
    fun onError(error: HMSException)
    fun onMessageReceived(message: HMSMessage)
    fun onPeerUpdate(type: HMSPeerUpdate, peer: HMSPeer)
    fun onRoleChangeRequest(request: HMSRoleChangeRequest)
    fun onRoomUpdate(type: HMSRoomUpdate, hmsRoom: HMSRoom)
    fun onTrackUpdate(type: HMSTrackUpdate, track: HMSTrack, peer: HMSPeer)
    fun onChangeTrackStateRequest(details: HMSChangeTrackStateRequest)
}
