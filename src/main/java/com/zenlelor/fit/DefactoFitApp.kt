package com.zenlelor.fit

import C9.f_2
import E9.b_2
import android.app.Application
import app.di.AdjustLifecycleCallbacks
import app.di.AppInjector
import app.di.NotificationClickHandler
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import ga.C_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lambdas.ComponentSupplier

class DefactoFitApp : Application(), b_2 {

    var initialized = false

    val component = f_2(ComponentSupplier(5, this))

    /**
     * The flag makes the component fetch happen once, but super.onCreate() still runs on every
     * call.
     */
    fun initOnce() {
        if (!initialized) {
            initialized = true
            // Fetching forces the component to be built early. The cast fails fast if it is not an
            // AppInjector.
            component.b() as AppInjector
        }
        super.onCreate()
    }

    override fun b(): Any = component.b()

    override fun onCreate() {
        initOnce()

        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())

        // One Signal Initialization
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")
        // Verbose logging is on only for the "prep" build type, and the match is case-sensitive.
        if (BuildConfig.BUILD_TYPE.equals("prep", false)) {
            OneSignal.Debug.logLevel = LogLevel.VERBOSE
        }
        // The permission request runs in a coroutine, so onCreate does not wait for the user.
        CoroutineScope(C_2.c).launch {
            OneSignal.Notifications.requestPermission(true)
        }
        OneSignal.Notifications.addClickListener(NotificationClickHandler(this))
    }
}
