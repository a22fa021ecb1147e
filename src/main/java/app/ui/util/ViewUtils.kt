package app.ui.util

import android.view.View
import views.hide as hideView
import views.show as showView

/** The visibility helpers (views.*) under the package FilterSectionBinder imports. */
fun View.hide() = hideView()

fun View.show() = showView()

/** The view, colour and drawable helpers under this package's names. */
typealias ViewVisibility = views.ViewVisibility

typealias ColorResUtils = colors.ColorResUtils

typealias ContextDrawableUtils = contextutils.ContextDrawableUtils
