package com.zenlelor.fit

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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
    }
}
