package com.zenlelor.fit

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/**
 * The app's host for the tests: the stand-in back ends (stubs/server) started once on a free local
 * port with the app pointed at them, and the manifest's content providers started as Android starts
 * them for an app (Robolectric doesn't), which sets up Firebase and, through androidx.startup, Adjust.
 */
object StandIn {
    val port: Int by lazy { StandInServer.start(0) }

    fun pointTheApp() {
        System.setProperty("fit.api.url", "http://127.0.0.1:$port/api/")
        System.setProperty("fit.store.url", "http://127.0.0.1:$port/")
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            ?.sortedByDescending { it.initOrder }
            ?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
            }
        // Material's snackbar manager outlives a test, but not the timeouts on the looper that end
        // its snackbars: forget the earlier tests' ones, so that they don't hold this test's back.
        val snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
        val manager = snackbars.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        listOf("currentSnackbar", "nextSnackbar").forEach { snackbars.getDeclaredField(it).apply { isAccessible = true }.set(manager, null) }
    }

    /**
     * Runs the main looper until [done] holds, giving the app's calls to the stand-in (on the IO
     * dispatcher) time to come back; fails after [timeoutMs]. With [tickMs], the looper's clock also
     * moves on that much each turn, so that animations (a snackbar's) run on.
     */
    fun waitFor(timeoutMs: Long = 10_000, tickMs: Long = 0, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(tickMs))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for the app" }
            Thread.sleep(20)
        }
    }
}
