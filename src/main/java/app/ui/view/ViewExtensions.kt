package app.ui.view

import android.view.View
import views.hide as hideView
import views.show as showView
import views.visible as makeVisible

/** The visibility helpers (views.*) under the package the course binders import. */
fun View.hide() = hideView()

fun View.show() = showView()

fun View.visible() = makeVisible()

typealias ViewVisibility = views.ViewVisibility
