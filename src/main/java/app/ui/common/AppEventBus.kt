package app.ui.common

import com.zenlelor.fit.base.AppEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AppEventBus {
    /**
     * Collectors read through eventFlow (also named events), and only emit (or publish) writes to
     * the flow.
     */
    private val mutableEvents = MutableSharedFlow<AppEvent>()
    val eventFlow = mutableEvents.asSharedFlow()
    val events: SharedFlow<AppEvent> get() = eventFlow
    suspend fun emit(event: AppEvent) {
        mutableEvents.emit(event)
    }

    suspend fun publish(event: AppEvent) = emit(event)
}
