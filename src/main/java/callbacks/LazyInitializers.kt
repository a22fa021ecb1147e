package callbacks

import android.app.Activity
import databinding.ActivityVideoLessonBinding

/**
 * The initializer of an activity's lazy view binding; kind 2: the video lesson screen's
 * ActivityVideoLessonBinding, inflated with the activity's layout inflater.
 */
class LazyInitializers(private val owner: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        else -> ActivityVideoLessonBinding.inflate((owner as Activity).layoutInflater)
    }
}
