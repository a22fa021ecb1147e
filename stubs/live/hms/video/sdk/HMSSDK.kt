// Stand-in for the 100ms SDK (live.hms.video), which no registry serves: only the members the app calls.
// It talks to no server: a room code gets a local token, joining gives a room with the local viewer in it
// and no stream address, and a broadcast message comes back as sent. Results arrive on the main looper.
package live.hms.video.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import live.hms.video.error.HMSException
import live.hms.video.sdk.models.HMSConfig
import live.hms.video.sdk.models.HMSHLSStreamingState
import live.hms.video.sdk.models.HMSHLSVariant
import live.hms.video.sdk.models.HMSMessage
import live.hms.video.sdk.models.HMSPeer
import live.hms.video.sdk.models.HMSRoom
import live.hms.video.sdk.models.enums.HMSRoomUpdate
import live.hms.video.signal.init.HMSTokenListener
import live.hms.video.signal.init.TokenRequest

class HMSSDK private constructor(val context: Context) {

    class Builder(private val context: Context) {
        fun build(): HMSSDK = HMSSDK(context.applicationContext ?: context)
    }

    private val main = Handler(Looper.getMainLooper())

    /** The local peer while joined, else null. */
    var localPeer: HMSPeer? = null
        private set

    fun getAuthTokenByRoomCode(tokenRequest: TokenRequest, options: Any?, listener: HMSTokenListener) {
        val code = tokenRequest.roomCode
        main.post {
            if (code.isBlank()) listener.onError(HMSException(400, "Room code is missing"))
            else listener.onTokenSuccess("token-$code")
        }
    }

    fun join(config: HMSConfig, listener: HMSUpdateListener) {
        val peer = HMSPeer("local", config.userName)
        localPeer = peer
        val room = HMSRoom(config.authToken.removePrefix("token-"), 1,
            HMSHLSStreamingState(false, arrayListOf(HMSHLSVariant(null))))
        main.post {
            listener.onJoin(room)
            listener.onRoomUpdate(HMSRoomUpdate.ROOM_PEER_COUNT_UPDATED, room)
        }
    }

    fun sendBroadcastMessage(message: String, type: String, listener: HMSMessageResultListener) {
        val peer = localPeer
        main.post {
            if (peer == null) listener.onError(HMSException(403, "Not joined to a room"))
            else listener.onSuccess(HMSMessage(message, type, peer))
        }
    }

    fun leave() {
        localPeer = null
    }
}
