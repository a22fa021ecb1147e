package app.ui.common

import com.zenlelor.fit.base.AppEvent

class AppEventBus {
    /**
     * Collectors read through eventFlow, and only emit writes to events.
     */
    private val events = ja.s_2.b(0, 7, null)
    val eventFlow = ja.n_2(events)
    suspend fun emit(event: AppEvent) {
        events.emit(event)
    }
}
