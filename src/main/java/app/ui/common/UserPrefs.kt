/*
 * Keeps the user's account strings, video and search lists and onboarding state in one private
 * SharedPreferences file. Each property reads and writes that file through its delegate on every
 * access. Extra properties alias the access token and search history, so writes through any alias
 * land in the same stored value.
 */
package app.ui.common

import android.content.Context
import android.content.SharedPreferences
import prefs.StringPreference

class UserPrefs(context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("com.zenlelor.fit", Context.MODE_PRIVATE)
    var email: String? by StringPreference("email", preferences, 8, false)
    var userAccessToken: String? by StringPreference("user_access_token", preferences, 8, false)
    var userName: String? by StringPreference("user_name", preferences, 8, false)
    var videoCount: List<String> by PreferenceDelegate(preferences, 1)
    var searchHistoryList: List<String> by PreferenceDelegate(preferences, 2)
    var hasOnboarding: Boolean by PreferenceDelegate(preferences, 0)
    var onboardingViewedDate: Long by PreferenceDelegate(preferences, 3)

    /** The access token and search history under the other names their callers use. */
    var token: String?
        get() = userAccessToken
        set(value) { userAccessToken = value }
    /**
     * accessToken and accessTokenPref, like token, read and write user_access_token, so a change
     * through one is seen by all the others.
     */
    var accessToken: String?
        get() = userAccessToken
        set(value) { userAccessToken = value }
    var accessTokenPref: String?
        get() = userAccessToken
        set(value) { userAccessToken = value }
    /**
     * Reads and writes searchHistoryList, so both names share one stored list.
     */
    var searchHistoryPref: List<String>
        get() = searchHistoryList
        set(value) { searchHistoryList = value }
}
