/*
 * Gives OneSignal its language: a value stored in the properties model wins, and the device
 * language fills in while none is stored.
 */
package app.language

import com.onesignal.core.internal.language.ILanguageContext as LanguageHolder
import com.onesignal.user.internal.properties.PropertiesModelStore

class PropertiesLanguageProvider(
    private val _propertiesModelStore: PropertiesModelStore
) : LanguageHolder {
    private var deviceLanguageProvider = DeviceLanguageProvider()

    override var language: String
        get() = _propertiesModelStore.model.language ?: deviceLanguageProvider.language
        set(value) {
            _propertiesModelStore.model.language = value
        }
}
