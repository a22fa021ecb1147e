/*
 * Forwards the Adjust device id to OneSignal as the user's "adjust_id" alias.
 */
package app.profile.actions

import com.adjust.sdk.OnAdidReadListener
import com.onesignal.OneSignal

class AdjustIdListener : OnAdidReadListener {
    override fun onAdidRead(adid: String?) {
        OneSignal.User.addAlias("adjust_id", adid!!)
    }
}
