package visibility

import android.view.View
import views.gone as hideView
import views.visible as showView

/** The visibility helpers (views.*) under the package CourseDetailCollector imports. */
fun View.gone() = hideView()

fun View.visible() = showView()

typealias ViewVisibility = views.ViewVisibility
