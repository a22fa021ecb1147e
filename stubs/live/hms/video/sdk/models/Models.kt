// Stand-in for the 100ms SDK (live.hms.video), which no registry serves: only the members the app calls.
package live.hms.video.sdk.models

import live.hms.video.media.tracks.HMSTrack

/** Who joins a room (userName) and with which auth token. */
class HMSConfig(val userName: String, val authToken: String)

/** A participant of a room. */
class HMSPeer(val peerID: String, val name: String, val videoTrack: HMSTrack? = null)

/** A chat message: its text, its type ("chat") and who sent it. */
class HMSMessage(val message: String, val type: String, val sender: HMSPeer?)

/** One rendition of the room's HLS stream. */
class HMSHLSVariant(val hlsStreamUrl: String?)

/** The HLS streaming state of a room. */
class HMSHLSStreamingState(val running: Boolean, val variants: ArrayList<HMSHLSVariant>?)

/** A joined room. */
class HMSRoom(val roomId: String, val peerCount: Int?, val hlsStreamingState: HMSHLSStreamingState?)

/** A request from another peer to change our role. */
class HMSRoleChangeRequest(val requestedBy: HMSPeer?, val suggestedRole: String)
