// Stand-in for the 100ms HLS player (live.hms.hls_player), which no registry serves: only the members the
// app calls. It wraps a media3 ExoPlayer; an empty stream address plays nothing.
package live.hms.hls_player

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import live.hms.video.sdk.HMSSDK

class HmsHlsPlayer(context: Context, val hmssdk: HMSSDK? = null) {

    private val player: ExoPlayer = ExoPlayer.Builder(context).build()

    /** The player to attach to a PlayerView. */
    val nativePlayer: Player get() = player

    fun play(url: String) {
        if (url.isEmpty()) return
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.play()
    }

    fun pause() = player.pause()

    fun resume() = player.play()
}
