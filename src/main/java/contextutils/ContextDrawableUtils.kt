/*
 * Looks up a context's drawable resources through ContextCompat; JvmStatic lets Java call
 * getDrawable without going through INSTANCE.
 */
package contextutils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Drawable resources of a context (ContextCompat). */
object ContextDrawableUtils {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
