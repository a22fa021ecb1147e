package prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A nullable String stored under [key] in [preferences]; null when never stored. [flags] is the
 * callers' default-argument mask and changes nothing; [commit] writes synchronously instead of
 * with apply().
 */
class StringPreference(
    private val key: String,
    private val preferences: SharedPreferences,
    private val flags: Int = 0,
    private val commit: Boolean = false,
) : ReadWriteProperty<Any?, String?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String? = preferences.getString(key, null)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        val editor = preferences.edit().putString(key, value)
        if (commit) editor.commit() else editor.apply()
    }
}
