/*
 * Keeps Adjust's session tracking in step with the foreground. Each activity resume calls
 * Adjust.onResume and each pause calls Adjust.onPause, and every other lifecycle callback is left
 * empty.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust

/**
 * Forwards activity resume and pause to Adjust.
 */
class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}

    /**
     * This runs for every activity, so switching from one activity to another reports a pause
     * followed by a resume.
     */
    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
