/*
 * Keeps a per-Context Preferences DataStore of session fields and reads its first value into an
 * in-memory cache from a coroutine started at construction. Each read passes through a catch that
 * logs the error and substitutes empty preferences. mapSession then turns the preferences into a
 * Session, with defaults for any missing key. cachedSession stays null until that launched read
 * finishes.
 */
package com.google.firebase.sessions

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.preferencesDataStore
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import sessions.SESSIONS_CONFIG_NAME
import sessions.SessionDatastore

/**
 * A corrupt preferences file is replaced with empty preferences, so reads do not fail.
 */
private val Context.dataStore: DataStore<Preferences> by
preferencesDataStore(
    name = SESSIONS_CONFIG_NAME,
    corruptionHandler =
        ReplaceFileCorruptionHandler(
            produceNewData = {
                mutablePreferencesOf()
            }
        )
)
internal class SessionDatastoreImpl (
    private val context: Context,
    private val appScope: CoroutineContext
) : SessionDatastore{
    private val cachedSession = AtomicReference<Session?>()
    private val dataFlow: Flow<Session> =
        context.dataStore
            .data
            .catch {
                // Logging and emitting empty preferences keeps the flow alive, so a read error
                // yields a default Session instead of throwing to collectors.
                Log.e(TAG, "Error reading sessions data.", it)
                emit(emptyPreferences())
            }
            .map(::mapSession)

    companion object{
        // Each missing key gets a default: with empty preferences the result has an empty id, no
        // previous id, a timestamp of -1 and an index of -1.
        private fun mapSession(preferences: Preferences): Session {
            val previousSessionId = preferences[PREVIOUS_SESSION_ID_KEY]
            val sessionId = preferences[CURRENT_SESSION_ID_KEY] ?: ""
            val firstSessionTimestampUs = preferences[FIRST_SESSION_TIMESTAMP_US_KEY] ?: -1L
            val sessionIndex = preferences[SESSION_INDEX_KEY] ?: -1
            val session =
                Session(sessionId, previousSessionId, firstSessionTimestampUs, sessionIndex)
            return session
        }
    }

    init {

        // firstOrNull takes only one emission, so later DataStore writes never refresh
        // cachedSession.
        CoroutineScope(appScope).launch {
            val currentSession = dataFlow.firstOrNull()
            // The result is null only if the flow completes without emitting.
            if (currentSession != null) {
                cachedSession.set(currentSession)
            }
        }
    }
}
