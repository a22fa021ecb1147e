/*
 * Opens a lesson through its deep link and checks three things: the player's stream, the server's
 * watch record and the player's release on pause. The package manager resolves the link, so the
 * test depends on the manifest's intent filter. The resolved class is set on the Intent before
 * VideoLessonActivity is built. Keys that watches() held before the start are set aside, so only
 * this run's record for lesson 305 is matched.
 */
package com.zenlelor.fit.ui.player

import android.content.Intent
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.zenlelor.fit.StandIn
import com.zenlelor.fit.ui.chapter.appListeners
import com.zenlelor.fit.ui.chapter.watches
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoLessonTest {

    @Test
    fun aLessonLinkPlaysTheLessonAndReportsStartAndComplete() {
        StandIn.pointTheApp()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("examplefit://lesson?id=305"))
        val found = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        val before = watches().keySet().toSet()
        val controller = Robolectric.buildActivity(VideoLessonActivity::class.java, link.setClassName(found.packageName, found.name)).setup()
        val activity = controller.get()
        StandIn.waitFor { activity.player != null }
        val player = activity.player as ExoPlayer
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/hls/lesson-305.m3u8"))
        fun mine() = watches().entrySet().filter { it.key !in before && it.value.asJsonObject.get("lesson").asInt == 305 }
        StandIn.waitFor { mine().size == 1 }

        // Calls the app's completion listener as if playback had ended, instead of playing the
        // stream to its end.
        player.appListeners<VideoCompletionListener>().single().onPlaybackStateChanged(Player.STATE_ENDED)
        StandIn.waitFor { !mine().single().value.asJsonObject.get("completed_at").isJsonNull }

        // A pause releases the player, and the resume without a stop (a dialog over it) builds a new one.
        controller.pause()
        assertTrue(activity.player == null)
        controller.resume()
        StandIn.waitFor { activity.player != null }
    }
}
