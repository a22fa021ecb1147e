/*
 * Robolectric tests for ChapterActivity, which is opened from the first chapter row of a course
 * detail after a signed-in user is set up. appListeners reads ExoPlayer's private listener set by
 * reflection, so a test can call the app's ChapterPlayerListener callbacks directly instead of
 * playing media. watches returns what the server has recorded for those calls. One test drives
 * start, end and pause and checks the recorded watch, the share text and the author link; the
 * other checks a lesson without a video.
 */
package com.zenlelor.fit.ui.chapter

import android.content.Intent
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenlelor.fit.StandIn
import com.zenlelor.fit.ui.course.CourseDetailFragment
import com.zenlelor.fit.ui.course.chapterButton
import com.zenlelor.fit.ui.course.courseLink
import com.zenlelor.fit.ui.course.detail
import com.zenlelor.fit.ui.course.openCourseFromHome
import com.zenlelor.fit.ui.course.signIn
import com.zenlelor.fit.ui.coursedetail.CourseDetailActivity
import com.zenlelor.fit.ui.pro.ProDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** The Player.Listener objects of type [T] that the app added to this player. */
internal inline fun <reified T : Player.Listener> ExoPlayer.appListeners(): List<T> {
    // getDeclaredField finds only fields declared on the exact runtime class, not on its
    // superclasses. The chain reads the player's "listeners", then that object's "listeners", then
    // each holder's "listener", and throws NoSuchFieldException if any name is missing.
    val set = javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(this)
    val holders = set.javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(set) as Collection<*>
    // filterIsInstance keeps only listeners of type T, which drops the player's own internal
    // listeners.
    return holders.map { h -> h!!.javaClass.getDeclaredField("listener").apply { isAccessible = true }.get(h) }
        .filterIsInstance<T>()
}

/** The lesson watches the stand-in has recorded, by token. */
internal fun watches(): JsonObject = JsonParser.parseString(StandInServer.watches(StandIn.port)).asJsonObject

/** Opens the chapter of the shown course detail's first chapter row (signed in). */
private fun CourseDetailFragment.openFirstChapter(): org.robolectric.android.controller.ActivityController<ChapterActivity> {
    // A missing adapter counts as 0, so the wait ends only once at least one chapter row exists.
    StandIn.waitFor { binding.itemList.adapter?.itemCount ?: 0 > 0 }
    chapterButton(0).performClick()
    // The click only queues the started intent on the shadow, so the ChapterActivity is built from
    // that intent here.
    return Robolectric.buildActivity(ChapterActivity::class.java, shadowOf(requireActivity()).nextStartedActivity).setup()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChapterTest {

    @Test
    fun aChapterRowOpensThePlayerWhichReportsStartProgressAndComplete() {
        StandIn.pointTheApp()
        signIn()
        val controller = openCourseFromHome().detail().openFirstChapter()
        val chapter = controller.get()
        val b = chapter.binding
        StandIn.waitFor { chapter.player != null && b.chapterNameText.text.isNotEmpty() }
        assertEquals("Temeller", b.chapterNameText.text.toString())
        assertEquals("Ayşe Yılmaz", b.authorNameText.text.toString())
        assertEquals("Pilates | Başlangıç", b.categoryText.text.toString())
        // The media item's URI has to end with the HLS path of lesson 301.
        assertTrue(chapter.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/hls/lesson-301.m3u8"))
        assertEquals(View.VISIBLE, b.playerView.visibility)

        // single() fails unless exactly one ChapterPlayerListener is registered.
        val listener = chapter.player!!.appListeners<ChapterPlayerListener>().single()
        // This callback reports that playback has started. The value of videoUrl set after it is
        // then used as the key of this watch in watches().
        listener.onIsPlayingChanged(true)
        StandIn.waitFor { chapter.chapterViewModel.videoUrl.isNotEmpty() }
        val token = chapter.chapterViewModel.videoUrl
        listener.onPlaybackStateChanged(Player.STATE_ENDED)
        // Pausing the activity is followed by a wait until the watch has both updated_at and a
        // non-null completed_at.
        controller.pause()
        StandIn.waitFor { watches().getAsJsonObject(token).let { it.has("updated_at") && !it.get("completed_at").isJsonNull } }
        val watch = watches().getAsJsonObject(token)
        assertEquals(301, watch.get("lesson").asInt)
        // Progress is recorded in whole seconds: playbackPosition in milliseconds integer-divided
        // by 1000.
        assertEquals(chapter.playbackPosition / 1000, watch.get("progress").asLong)

        b.shareButton.performClick()
        val share = shadowOf(chapter).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("examplefit://lesson?id=301"))
        b.authorLayout.performClick()
        assertEquals(ProDetailActivity::class.java.name, shadowOf(chapter).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLessonWithoutVideoShowsTheNoVideoText() {
        StandIn.pointTheApp()
        signIn()
        val detail = Robolectric.buildActivity(CourseDetailActivity::class.java, courseLink(8)).setup().get()
        val chapter = detail.detail().openFirstChapter().get()
        // Course 8's first lesson has no video, so noVideoText shows and the player view stays
        // hidden.
        StandIn.waitFor { chapter.binding.noVideoText.visibility == View.VISIBLE }
        assertEquals(View.GONE, chapter.binding.playerView.visibility)
    }
}
