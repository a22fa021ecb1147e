// Stand-in for the 100ms SDK (live.hms.video), which no registry serves: only the members the app calls.
package live.hms.video.media.tracks

enum class HMSTrackType { AUDIO, VIDEO }

/** An audio or video track of a peer. */
open class HMSTrack(val trackId: String, val type: HMSTrackType)
