/*
 * Starts the Adjust attribution SDK through androidx.startup. Debug and prep builds use the
 * sandbox environment with verbose logs, and every other build uses production. Both paths attach
 * the same attribution and deferred deep link listeners and enable preinstall tracking before
 * calling initSdk.
 */
package com.zenlelor.fit.base

import android.content.Context
import androidx.startup.Initializer
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.zenlelor.fit.BuildConfig
import org.json.JSONObject

class AdjustInitializer : Initializer<Unit> {

    companion object {

        @JvmStatic
        fun attributionToJson(attribution: AdjustAttribution) {
            val attributionJson = JSONObject().apply {
                put("[Adjust]Network", attribution.network)
                put("[Adjust]Campaign", attribution.campaign)
                put("[Adjust]Adgroup", attribution.adgroup)
                put("[Adjust]Creative", attribution.creative)
            }
        }
    }

    /**
     * The list is empty, so no other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = ArrayList()

    override fun create(context: Context) {
        // Build type names are matched case-sensitively, so only exactly debug or prep select the
        // sandbox.
        if (BuildConfig.BUILD_TYPE.equals("debug", false) || BuildConfig.BUILD_TYPE.equals("prep", false)) {
            val adjustConfig = AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_SANDBOX)
            adjustConfig.setLogLevel(LogLevel.VERBOSE)

            adjustConfig.setOnAttributionChangedListener { attribution -> attributionToJson(attribution) }
            // Returning true for each deferred deep link lets the SDK open the link itself.
            adjustConfig.setOnDeferredDeeplinkResponseListener { deepLink -> true }
            adjustConfig.enablePreinstallTracking()
            Adjust.initSdk(adjustConfig)
        } else {
            val adjustConfig = AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)

            adjustConfig.setOnAttributionChangedListener { attribution -> attributionToJson(attribution) }
            adjustConfig.setOnDeferredDeeplinkResponseListener { deepLink -> true }
            adjustConfig.enablePreinstallTracking()
            Adjust.initSdk(adjustConfig)

        }
    }
}
