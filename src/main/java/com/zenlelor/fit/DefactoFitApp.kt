/*
 * Starts the app process. It builds the Hilt application component through initOnce, then
 * registers activity lifecycle callbacks and sets up OneSignal push notifications with a click
 * handler.
 */
package com.zenlelor.fit

import android.app.Application
import app.di.AdjustLifecycleCallbacks
import app.di.NotificationClickHandler
import appinjection.ApplicationInjector as AppInjector
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lambdas.ComponentSupplier

class DefactoFitApp : Application(), GeneratedComponentManager<Any> {

    var initialized = false

    val component = ApplicationComponentManager(ComponentSupplier(5, this))

    fun initOnce() {
        // The flag stops repeated calls from building the component again, but super.onCreate runs
        // on every call.
        if (!initialized) {
            initialized = true
            component.generatedComponent() as AppInjector
        }
        super.onCreate()
    }

    override fun generatedComponent(): Any = component.generatedComponent()

    override fun onCreate() {
        initOnce()

        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())

        // One Signal Initialization
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")
        // Verbose OneSignal logging is turned on only when the build type equals prep; the
        // comparison is case-sensitive.
        if (BuildConfig.BUILD_TYPE.equals("prep", false)) {
            OneSignal.Debug.logLevel = LogLevel.VERBOSE
        }
        // The permission request is a suspend call, so it runs in a new IO scope that is not tied
        // to any lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            OneSignal.Notifications.requestPermission(true)
        }
        OneSignal.Notifications.addClickListener(NotificationClickHandler(this))
    }
}
