package app.liveevent.handlers

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

/** Events of the live event view model: errors of the profile request are logged. */
object ChatEventCollector : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        AppLogger.getInstance().log(value.toString())
    }
}
