/*
 * Holds an Android Context as a read-only property.
 */
package app.ui.common

import android.content.Context

class ContextHolder(val context: Context) {
}
