// Stand-in for the 100ms SDK (live.hms.video), which no registry serves: only the members the app calls.
package live.hms.video.sdk.models.enums

enum class HMSRoomUpdate { ROOM_MUTED, ROOM_UNMUTED, SERVER_RECORDING_STATE_UPDATED, HLS_STREAMING_STATE_UPDATED, ROOM_PEER_COUNT_UPDATED }

enum class HMSPeerUpdate { PEER_JOINED, PEER_LEFT, ROLE_CHANGED, NAME_CHANGED }

enum class HMSTrackUpdate { TRACK_ADDED, TRACK_REMOVED, TRACK_MUTED, TRACK_UNMUTED }
