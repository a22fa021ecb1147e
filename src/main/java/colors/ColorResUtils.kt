/*
 * Static forwards to ContextCompat, callable from Java through JvmStatic, with colorOf as a
 * top-level shortcut for getColor.
 */
package colors

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

/** Colour resources of a context (ContextCompat), and its main-thread executor. */
object ColorResUtils {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * Nullable, as ContextCompat.getColorStateList declares it.
     */
    @JvmStatic
    fun resolveColor(context: Context, id: Int): ColorStateList? = ContextCompat.getColorStateList(context, id)

    /**
     * Tasks given to this executor run on the context's main thread.
     */
    @JvmStatic
    fun getExecutor(context: Context): Executor = ContextCompat.getMainExecutor(context)
}

fun colorOf(context: Context, id: Int): Int = ColorResUtils.getColor(context, id)
