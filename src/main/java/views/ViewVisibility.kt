package views

import android.view.View

/** Visibility helpers: show/visible make a view VISIBLE, hide/gone make it GONE. */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** The same helpers in call form, for callers that write ViewVisibility.show(view). */
object ViewVisibility {
    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun visible(view: View) = view.visible()

    @JvmStatic
    fun gone(view: View) = view.gone()
}

/** The view-binding type (getRoot()). */
typealias LayoutBinding = androidx.viewbinding.ViewBinding
