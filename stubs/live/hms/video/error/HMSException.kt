// Stand-in for the 100ms SDK (live.hms.video), which no registry serves: only the members the app calls.
package live.hms.video.error

/** An error reported by the SDK: a code and a readable description. */
class HMSException(val code: Int, val description: String) : Exception(description)
