package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that repositories run their network and disk work on. */
object AppDispatchers {
    @JvmStatic
    val background: CoroutineDispatcher = Dispatchers.IO
}
