package com.zenlelor.fit

import android.content.Intent
import app.di.NotificationClickHandler
import androidx.startup.AppInitializer
import com.adjust.sdk.AdjustFactory
import com.onesignal.notifications.INotification
import com.onesignal.notifications.INotificationClickEvent
import com.zenlelor.fit.base.AdjustInitializer
import com.zenlelor.fit.ui.category.SerieDetailActivity
import com.zenlelor.fit.ui.coursedetail.CourseDetailActivity
import com.zenlelor.fit.ui.home.MainActivity
import com.zenlelor.fit.ui.player.VideoLessonActivity
import com.zenlelor.fit.ui.pro.ProDetailActivity
import com.zenlelor.fit.ui.profile.ProfileActivity
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push notification taps (the handler the app gives OneSignal) and the app's Adjust setup. */
@RunWith(RobolectricTestRunner::class)
class NotificationAndAttributionTest {

    private val app get() = RuntimeEnvironment.getApplication() as DefactoFitApp

    /** Taps a notification with [url] and returns the screen the VIEW intent resolves to, or null if none was started. */
    private fun tap(url: String?): String? {
        val notification = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(INotification::class.java)) { _, m, _ ->
            if (m.name == "getLaunchURL") url else null
        } as INotification
        val event = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(INotificationClickEvent::class.java)) { _, m, _ ->
            if (m.name == "getNotification") notification else null
        } as INotificationClickEvent
        NotificationClickHandler(app).onClick(event)
        val started = shadowOf(app).nextStartedActivity ?: return null
        assertEquals(Intent.ACTION_VIEW, started.action)
        return app.packageManager.resolveActivity(started, 0)?.activityInfo?.name ?: started.dataString
    }

    @Test
    fun aTappedNotificationOpensItsLinkOnItsScreenOnlyWithAnId() {
        assertEquals(CourseDetailActivity::class.java.name, tap("examplefit://course?id=3"))
        assertEquals(VideoLessonActivity::class.java.name, tap("examplefit://lesson?id=5"))
        assertEquals(MainActivity::class.java.name, tap("workoutstudio://tag?id=2"))
        assertEquals(SerieDetailActivity::class.java.name, tap("workoutstudio://serie?id=1"))
        assertEquals(ProDetailActivity::class.java.name, tap("examplefit://professional?id=4"))
        assertNull(tap("examplefit://course?id=0"))
        assertNull(tap("examplefit://category"))
        assertNull(tap(null))
        // Other links open whatever their id.
        assertEquals("https://www.store.example/?id=0", tap("https://www.store.example/?id=0"))
        assertEquals(ProfileActivity::class.java.name, tap("examplefit://login"))
        // The id is read as a number: a non-numeric one fails the tap and opens nothing.
        assertThrows(NumberFormatException::class.java) { tap("examplefit://category?id=yoga") }
        assertNull(shadowOf(app).nextStartedActivity)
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
