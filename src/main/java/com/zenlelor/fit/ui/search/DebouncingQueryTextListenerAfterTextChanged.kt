package com.zenlelor.fit.ui.search

import android.text.Editable
import kotlinx.coroutines.delay

// Hands the typed text to the listener after a one-second delay.
internal suspend fun debouncedAfterTextChanged(listener: DebouncingQueryTextListener, text: Editable?) {
    // Captured before the delay, so edits made during the wait don't change it.
    val queryText = text.toString()
    delay(1000L)
    listener.listener(queryText)
}
