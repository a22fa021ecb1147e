// Stand-in for the 100ms SDK (live.hms.video), which no registry serves: only the members the app calls.
package live.hms.video.signal.init

import live.hms.video.error.HMSException

/** Asks for an auth token for the room that the room code names. */
class TokenRequest(val roomCode: String, val userId: String? = null)

/** Receives the result of HMSSDK.getAuthTokenByRoomCode. */
interface HMSTokenListener {
    fun onTokenSuccess(string: String)
    fun onError(error: HMSException)
}
