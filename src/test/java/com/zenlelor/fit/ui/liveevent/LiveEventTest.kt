/*
 * Drives the live-class flow under Robolectric against the local API server at StandIn.port.
 * signIn posts to the server's auth endpoint and stores the token in UserPrefs. clickTheLiveClass
 * then starts MainActivity, switches to the lessons tab, waits for the feed and clicks the first
 * card of the nested list in feed row 1, returning the Intent that click recorded. Viewer tests
 * build LiveEventActivity from that Intent through watch(), while the host test builds
 * LiveBroadcastActivity. The row helpers measure and lay out a RecyclerView by hand so its view
 * holders exist before they are looked up.
 */
package com.zenlelor.fit.ui.liveevent

import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.result.HomePartialSuccess
import app.ui.common.UserPrefs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.zenlelor.fit.R
import com.zenlelor.fit.StandIn
import com.zenlelor.fit.ui.home.MainActivity
import com.zenlelor.fit.ui.home.shownRoot
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment
import java.time.Duration
import live.hms.video.sdk.models.HMSMessage
import live.hms.video.sdk.models.HMSPeer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Live classes: opening one from the lessons feed, watching and chatting, and the host's broadcast room. */
@RunWith(RobolectricTestRunner::class)
class LiveEventTest {

    /**
     * Runs every task queued on the paused main looper, so posted UI work such as navigation and
     * click results finishes before the next step reads the views.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Signs in on the stand-in (a new member, or the demo user who hosts the live class) and keeps the token. */
    private fun signIn(host: Boolean) {
        // The host signs in to an existing account. A viewer registers a new account whose email
        // carries System.nanoTime(), so each run gets an address that is not yet registered.
        val (path, body) = if (host) "auth/login" to """{"email":"demo@example.com","password":"demo123"}"""
        else "auth/register" to """{"firstname":"Ece","lastname":"Kaya","email":"izleyici${System.nanoTime()}@example.com","password":"secret1","agreement":true}"""
        // A blocking OkHttp call on the test thread. The response is parsed as JSON and closed by
        // use, and a missing body throws through the !!.
        val answer = OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:${StandIn.port}/api/$path")
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        // Keeps data.token from the answer. clickTheLiveClass calls this before it builds
        // MainActivity, so the app starts with the session already stored.
        UserPrefs(RuntimeEnvironment.getApplication()).accessToken = answer["data"].asJsonObject["token"].asString
    }

    /**
     * Forces an exact 1000 by 1000 measure and layout so the adapter binds its rows at once.
     * Without it findViewHolderForAdapterPosition finds no holder in a test layout and the !!
     * throws. Only rows that fit in that area can be fetched.
     */
    private fun RecyclerView.row(i: Int): View {
        measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 1000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Depth-first search that returns the first RecyclerView at or under this view, or null if
     * there is none. It is used to reach the list nested inside a feed row.
     */
    private fun View.inner(): RecyclerView? = when (this) {
        is RecyclerView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).inner() }
        else -> null
    }

    /** Starts the app signed in, and clicks the lessons feed's live class card: returns what it started. */
    private fun clickTheLiveClass(host: Boolean): Intent {
        // Runs before signIn and before any activity is built, so both the direct sign-in call and
        // the app use the same server.
        StandIn.pointTheApp()
        signIn(host)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_lessons_screen
        idle()
        val lessons = main.shownRoot() as LessonsHomeFragment
        // Besides a partial-success state, the wait requires hasMorePages to equal host. The host
        // run goes on only once the feed reports more pages, and the viewer run only once it
        // reports none.
        StandIn.waitFor { lessons.viewModel.lessonsStateFlow.value is HomePartialSuccess && lessons.hasMorePages == host }
        val list = lessons.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Row 1 of the feed holds a nested list, and position 0 of that list is the card that gets
        // clicked.
        list.row(1).inner()!!.row(0).performClick()
        idle()
        // Robolectric records the started Intent without launching its activity, so callers build
        // the activity from the returned Intent themselves.
        return shadowOf(main).nextStartedActivity
    }

    private fun watch(): ActivityController<LiveEventActivity> {
        // setup() takes the screen built from the click's Intent through create, start and resume.
        val screen = Robolectric.buildActivity(LiveEventActivity::class.java, clickTheLiveClass(host = false)).setup()
        val live = screen.get()
        // The SDK join is asynchronous, so the screen is used only once a local peer exists and
        // the viewer count text has been filled.
        StandIn.waitFor { live.hmsInstance.localPeer != null && live.binding.viewerCount.text.isNotEmpty() }
        return screen
    }

    /**
     * Each row is fetched through row(), so every row must be a TextView and fit within the 1000
     * pixel layout, or the cast or the !! fails.
     */
    private fun RecyclerView.texts(): List<CharSequence> =
        (0 until adapter!!.itemCount).map { (row(it) as TextView).text }

    @Test
    fun aMembersLiveClassOpensTheLiveEventWithItsRoomExpertAndDescription() {
        val intent = clickTheLiveClass(host = false)
        assertEquals(LiveEventActivity::class.java.name, intent.component!!.className)
        // Only the fixed prefix of the room code is checked, because the rest of the code varies.
        assertTrue(intent.getStringExtra("user_room_code")!!.startsWith("pil-live-001-u"))
        assertEquals("Ayşe Yılmaz", intent.getStringExtra("live_event_pro"))
        assertEquals("CANLI10", intent.getStringExtra("live_event_desc"))
        assertEquals("Canlı Pilates", intent.getStringExtra("live_event_name"))
    }

    @Test
    fun theViewerJoinsSeesTheCountChatsAndLeavesWithTheScreen() {
        val screen = watch()
        val live = screen.get()
        val b = live.binding
        assertEquals("1 izleyici", b.viewerCount.text.toString())
        assertEquals("Ayşe Yılmaz ile", b.textView6.text.toString())
        assertEquals("Yayın hakkında: CANLI10", b.textView3.text.toString())
        // A message sent shows after the SDK's answer, the input cleared.
        b.chatInput.setText("Merhaba")
        // motionEventSpec is the send control. idleFor then advances the paused looper's clock by
        // 600 ms, running the delayed tasks due in that time.
        b.motionEventSpec.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals("", b.chatInput.text.toString())
        assertEquals(View.GONE, b.emptyChatText1.visibility)
        // Only the tail is compared, because the prefix before ". " is the local peer's name,
        // which comes from the freshly registered account.
        assertTrue(b.recyclerView1.texts().single().endsWith(". Merhaba"))
        // A message another viewer sent: the sender in bold.
        live.onMessageReceived(HMSMessage("Selam", "chat", HMSPeer("p2", "Ayşe")))
        idle()
        val received = b.recyclerView1.texts()[1] as Spanned
        assertEquals("Ayşe. Selam", received.toString())
        // Requires exactly one StyleSpan. Its start at index 0 puts the bold on the sender name;
        // the end of the span is not checked.
        val bold = received.getSpans(0, received.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals(0, received.getSpanStart(bold))
        // The landscape chat opens and closes.
        b.btnShowChat.performClick()
        assertEquals(View.VISIBLE, b.landscapeLayout.visibility)
        b.imageView1.performClick()
        assertEquals(View.GONE, b.landscapeLayout.visibility)
        assertEquals(View.VISIBLE, b.btnShowChat.visibility)
        // Leaving the screen leaves the room.
        b.selectedCheckedImage.performClick()
        assertTrue(live.isFinishing)
        // The local peer is checked only after pause and stop have run, since finish() alone does
        // not move the activity through its lifecycle in Robolectric.
        screen.pause().stop()
        assertNull(live.hmsInstance.localPeer)
    }

    @Test
    fun aBlankMessageIsNotSent() {
        val b = watch().get().binding
        b.chatInput.setText("   ")
        b.motionEventSpec.performClick()
        // A whole simulated second passes, which is longer than the 600 ms that was enough for a
        // real send, so a missing row means nothing was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, b.recyclerView1.adapter!!.itemCount)
        assertEquals(View.VISIBLE, b.emptyChatText1.visibility)
        assertEquals("   ", b.chatInput.text.toString())
    }

    @Test
    fun theHostsLiveClassOpensTheBroadcastRoomWhoseChatSendsAndShows() {
        val intent = clickTheLiveClass(host = true)
        // The host's click starts LiveBroadcastActivity, built here from that Intent. Its local
        // peer is expected to carry the host account's name.
        val room = Robolectric.buildActivity(LiveBroadcastActivity::class.java, intent).setup().get()
        StandIn.waitFor { room.hmsInstance.localPeer != null }
        assertEquals("Deniz Ak", room.hmsInstance.localPeer!!.name)
        room.binding.dividerView.setText("Hoş geldiniz")
        room.binding.sendButton.performClick()
        // This polls until the row exists, rather than advancing the looper clock as the viewer
        // test does.
        StandIn.waitFor { room.binding.chatList.adapter!!.itemCount == 1 }
        assertEquals("Deniz Ak. Hoş geldiniz", room.binding.chatList.texts().single().toString())
        // dividerView serves as the room's message input, and it is cleared once the message is
        // sent.
        assertEquals("", room.binding.dividerView.text.toString())
        room.binding.closeView.performClick()
        assertTrue(room.isFinishing)
    }
}
