package app.language

import java.util.Locale

/** The language of the device's default locale: what PropertiesLanguageProvider reads while none is stored. */
class DeviceLanguageProvider {
    val language: String
        get() = Locale.getDefault().language
}
