@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Block run by collectWithContextUndispatched: collects the upstream flow into the given collector
internal suspend fun <T : Any?> ChannelFlowOperator<*, T>.flowCollectUndispatched(collector: FlowCollector<T>) {
   // All collection logic lives in flowCollect; this only forwards the collector.
   flowCollect(collector)
}
