@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.binding

import androidx.paging.LoadStates as ListenerEvent
import androidx.paging.LoadState.NotLoading as Resolved
import kotlinx.coroutines.flow.FlowCollector

/** @brief Flow collector adapter: passes each value on to [collector] after
 *  the transform chosen by [ordinal] (0 = keep events whose state is
 *  [Resolved]; 1 = unwrap DataStore states; 2 = drop nulls; else = emit the
 *  non-null second value of a pair). */
class FlowEmitter(
    private val collector: FlowCollector<*>,
    private val ordinal: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (ordinal) {
            0 -> {
                // Events whose state is not Resolved are dropped and never reach the collector.
                if ((value as ListenerEvent).refresh is Resolved) {
                    (collector as FlowCollector<Any?>).emit(value)
                }
            }

            1 -> {
                // The two error states rethrow the throwable they carry, which ends collection.
                // Only Data passes its value downstream.
                when (val state = value as androidx.datastore.core.State<*>) {
                    is androidx.datastore.core.Final -> throw state.finalException
                    is androidx.datastore.core.ReadException -> throw state.readException
                    is androidx.datastore.core.Data -> (collector as FlowCollector<Any?>).emit(state.value)
                    is androidx.datastore.core.UnInitialized -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            2 -> {
                // Null values are skipped.
                if (value != null) {
                    (collector as FlowCollector<Any?>).emit(value)
                }
            }

            else -> {
                (value as Pair<*, *>).second?.let {
                    (collector as FlowCollector<Any?>).emit(it)
                }
            }
        }
    }
}
