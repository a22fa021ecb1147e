package compat

import android.content.Context

/** A colour resource as an int (colors.colorOf), under the name its callers import. */
fun colorOf(context: Context, id: Int): Int = colors.colorOf(context, id)
