/*
 * Implements a property delegate that stores one user setting in SharedPreferences, with kind
 * choosing which. Kind 0 is the has_onboarding flag, kind 1 the video history, kind 2 the search
 * history, and any other kind the onboarding_viewed_date long. Histories are kept as Gson JSON
 * lists. Each write reads the stored list back and merges the new entry in front of it. The
 * Context constructor binds a fixed preferences file and wipes it when a no-backup marker file is
 * newly created while the file holds values.
 */
package app.ui.common

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import androidx.core.content.ContextCompat
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceDelegate<T>(
    private val preferences: SharedPreferences,
    private val kind: Int
) : ReadWriteProperty<Any?, T> {

    /**
     * Kind 4 falls into the else branches, so a delegate built this way reads and writes
     * onboarding_viewed_date.
     */
    constructor(context: Context) : this(context.getSharedPreferences("com.google.android.gms.appid", 0), 4) {
        val noBackupDir = ContextCompat.getNoBackupFilesDir(context)
        val marker = File(noBackupDir, "com.google.android.gms.appid-no-backup")
        // Once the marker exists, later constructions skip the clearing step entirely.
        if (!marker.exists()) {
            try {
                // A newly created marker means the stored state came back from a backup
                if (marker.createNewFile()) {
                    // Reading under this instance's lock keeps the check from overlapping clear2,
                    // which is synchronized on the same instance.
                    val empty = synchronized(this) { preferences.all.isEmpty() }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        clear2()
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    private fun getHistory(thisRef: UserPrefs, property: KProperty<*>): List<Any> {
        return when (kind) {
            // A missing key yields an empty list, and so does Gson returning null for the stored
            // JSON.
            1 -> {
                val json = preferences.getString("video_history", null as String?)
                json?.let {
                    val type = VideoHistoryTypeToken().type
                    Gson().fromJson<List<Any>?>(it, type)
                } ?: emptyList()
            }
            else -> {
                val json = preferences.getString("search_history", null as String?)
                json?.let {
                    val type = SearchHistoryTypeToken().type
                    Gson().fromJson<List<Any>?>(it, type)
                } ?: emptyList()
            }
        }
    }

    @Synchronized
    fun clear2() {
        // commit writes synchronously, unlike the apply calls elsewhere, so the file is already
        // empty when the constructor returns.
        preferences.edit().clear().commit()
    }

    private fun setHistory(thisRef: UserPrefs, property: KProperty<*>, value: List<Any>) {
        if (value.isEmpty()) {
            preferences.edit().remove(if (kind == 1) "video_history" else "search_history").apply()
            return
        }
        val mutableList = ArrayList<Any?>()
        // value[0] is the new entry and is placed first. An empty value clears the history above.
        mutableList.add(value[0])
        when (kind) {
            1 -> {
                val json = preferences.getString("video_history", null as String?)
                val list = (json?.let {
                    val type = VideoHistoryWriteTypeToken().type
                    Gson().fromJson<List<Any>?>(it, type)
                } ?: emptyList<Any>())
                mutableList.addAll(list)
                // toSet keeps the first of equal entries. So with stored [b, a] and new entry a,
                // the merged [a, b, a] is saved as [a, b].
                preferences.edit().putString("video_history",
                    Gson().toJson(mutableList.toSet().toList())).apply()
            }
            else -> {
                val json = preferences.getString("search_history", null as String?)
                val list2 = (json?.let {
                    val type = SearchHistoryWriteTypeToken().type
                    Gson().fromJson<List<Any>?>(it, type)
                } ?: emptyList<Any>())
                mutableList.addAll(list2)
                // Search history keeps only the 5 newest entries; video history keeps all.
                preferences.edit().putString("search_history",
                    Gson().toJson(mutableList.toSet().toList().take(5))).apply()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // The result is cast unchecked to T, so the property type must match the kind: Boolean for
        // 0, a List for 1 and 2, and Long otherwise.
        return when (kind) {
            // Reads true when the key has never been written.
            0 -> preferences.getBoolean("has_onboarding", true)
            1 -> getHistory(thisRef as UserPrefs, property)
            2 -> getHistory(thisRef as UserPrefs, property)
            else -> preferences.getLong("onboarding_viewed_date", 0L)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        when (kind) {
            0 -> preferences.edit().putBoolean("has_onboarding", value as Boolean).apply()
            // thisRef must be a UserPrefs or the cast throws, and the value must be a List.
            1 -> setHistory(thisRef as UserPrefs, property, value as List<Any>)
            2 -> setHistory(thisRef as UserPrefs, property, value as List<Any>)
            else -> preferences.edit().putLong("onboarding_viewed_date", (value as Number).toLong()).apply()
        }
    }
}
