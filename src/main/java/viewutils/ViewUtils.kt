package viewutils

import android.view.View
import views.hide as hideView
import views.show as showView

/** The visibility helpers (views.*) under the package the lessons binders import. */
fun View.hide() = hideView()

fun View.show() = showView()
