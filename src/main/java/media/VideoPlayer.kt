package media

/** The video player VideoLessonActivity holds. */
typealias VideoPlayer = com.google.android.exoplayer2.ExoPlayer
