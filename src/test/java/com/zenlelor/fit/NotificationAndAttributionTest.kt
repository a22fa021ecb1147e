package com.zenlelor.fit

import android.content.Intent
import androidx.startup.AppInitializer
import com.adjust.sdk.AdjustFactory
import com.onesignal.OneSignal
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import com.onesignal.notifications.activities.NotificationOpenedActivity
import com.zenlelor.fit.base.AdjustInitializer
import com.zenlelor.fit.ui.category.SerieDetailActivity
import com.zenlelor.fit.ui.coursedetail.CourseDetailActivity
import com.zenlelor.fit.ui.home.MainActivity
import com.zenlelor.fit.ui.player.VideoLessonActivity
import com.zenlelor.fit.ui.pro.ProDetailActivity
import com.zenlelor.fit.ui.profile.ProfileActivity
import java.util.Collections
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Push notification taps (through OneSignal's open path, to the handler the app gives it) and the app's Adjust setup. */
@RunWith(RobolectricTestRunner::class)
class NotificationAndAttributionTest {

    private val app get() = RuntimeEnvironment.getApplication() as DefactoFitApp

    /** The launch URLs that OneSignal hands on to a click listener added after the app's. */
    private val handedOn = Collections.synchronizedList(mutableListOf<String?>())

    private fun failed() = ShadowLog.getLogsForTag("OneSignal").any { it.throwable is NumberFormatException }

    /**
     * Taps a notification with [url] as the host does, through OneSignal's open path, and returns
     * the screens that the tap started besides OneSignal's own launch of the app.
     */
    private fun tap(url: String?): List<String> {
        val custom = JSONObject().put("i", UUID.randomUUID().toString()).putOpt("u", url)
        val intent = Intent(app, NotificationOpenedActivity::class.java)
            .putExtra("onesignalData", JSONObject().put("custom", custom.toString()).put("alert", "Yeni ders").toString())
            .putExtra("androidNotificationId", 1)
        Robolectric.buildActivity(NotificationOpenedActivity::class.java, intent).setup()
        // OneSignal calls the listeners in turn on the main thread, after it has launched the app;
        // one that throws stops the rest, and OneSignal logs the exception.
        StandIn.waitFor { handedOn.remove(url) || failed() }
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val launch = started.filter { it.action == Intent.ACTION_MAIN }
        assertEquals(1, launch.size)
        return (started - launch).map { app.packageManager.resolveActivity(it, 0)?.activityInfo?.name ?: it.dataString!! }
    }

    @Test
    fun aTappedNotificationOpensItsLinkOnItsScreenOnlyWithAnId() {
        OneSignal.Notifications.addClickListener(object : INotificationClickListener {
            override fun onClick(event: INotificationClickEvent) {
                handedOn += event.notification.launchURL
            }
        })
        assertEquals(listOf(CourseDetailActivity::class.java.name), tap("examplefit://course?id=3"))
        assertEquals(listOf(VideoLessonActivity::class.java.name), tap("examplefit://lesson?id=5"))
        assertEquals(listOf(MainActivity::class.java.name), tap("workoutstudio://tag?id=2"))
        assertEquals(listOf(SerieDetailActivity::class.java.name), tap("workoutstudio://serie?id=1"))
        assertEquals(listOf(ProDetailActivity::class.java.name), tap("examplefit://professional?id=4"))
        assertEquals(emptyList<String>(), tap("examplefit://course?id=0"))
        assertEquals(emptyList<String>(), tap("examplefit://category"))
        assertEquals(emptyList<String>(), tap(null))
        // Other links open whatever their id.
        assertEquals(listOf("https://www.store.example/?id=0"), tap("https://www.store.example/?id=0"))
        assertEquals(listOf(ProfileActivity::class.java.name), tap("examplefit://login"))
        // A non-numeric id counts as none: the app's handler opens nothing and does not fail.
        assertEquals(emptyList<String>(), tap("examplefit://category?id=yoga"))
        assertFalse(failed())
    }

    @Test
    fun theAppsStartGivesAdjustTheConfigOfItsBuildType() {
        StandIn.pointTheApp() // starts the manifest's providers, androidx.startup's among them
        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(AdjustInitializer::class.java))
        // The config's environment reaches Adjust's logger: a release build is production.
        val logger = AdjustFactory.getLogger()
        fun field(name: String) = logger.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(logger)
        assertEquals("release", BuildConfig.BUILD_TYPE)
        assertEquals(true, field("isProductionEnvironment"))
    }
}
