package common

/** Bus events that open a screen. */
sealed interface OpenEvent {
    /** A live class to join, with its Zoom meeting credentials. */
    interface OpenClass : OpenEvent {
        val liveEvent: LiveClass
    }
}

/** A live class and its meeting. */
class LiveClass(val zoom: Zoom?)

/** The Zoom meeting credentials of a live class. */
class Zoom(val apiKey: String?, val signature: String?, val zoomMeeting: String?, val password: String?)
