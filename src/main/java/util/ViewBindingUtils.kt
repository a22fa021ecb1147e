package util

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds the view with [id] among the descendants of [rootView], or null. */
fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
