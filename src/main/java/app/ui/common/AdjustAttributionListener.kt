/*
 * Receives attribution updates from the Adjust SDK and hands each one to
 * AdjustInitializer.attributionToJson, whichever kind value the listener was built with.
 */
package app.ui.common

import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.zenlelor.fit.base.AdjustInitializer

class AdjustAttributionListener(
    private val initializer: AdjustInitializer,
    private val kind: Int
) : OnAttributionChangedListener {
    override fun onAttributionChanged(attribution: AdjustAttribution) {
        when (kind) {
            0 -> AdjustInitializer.attributionToJson(attribution)
            else -> AdjustInitializer.attributionToJson(attribution)
        }
    }
}
