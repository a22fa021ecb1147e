/*
 * Inflates the pro list item layout and builds an ItemProBinding from its LinearLayout root and
 * three required child views: an image and two text views. If any child is absent, it throws a
 * NullPointerException that names the missing resource. It has the shape (inflater, parent,
 * attach) -> binding, so it can be passed wherever a binding factory of that form is expected.
 */
package com.zenlelor.fit.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.zenlelor.fit.databinding.ItemProBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

internal object ProItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemProBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemProBinding {
        // The layout is always inflated unattached; the root is added to the parent only when the
        // caller asks for it.
        val root = inflater.inflate(2131558550, parent, false)
        if (attachToParent) {
            // Callers that pass attachToParent as true must also pass a non-null parent, or this
            // line throws.
            parent!!.addView(root)
        }

        val proImageView =
            ViewBindings.findChildViewById<ShapeableImageView>(root, 2131362279) ?: throw NullPointerException("Missing required view with ID: " + (root.resources.getResourceName(
                2131362279)))
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        val constraintRoot = root as LinearLayout
        val proNameText = ViewBindings.findChildViewById<MaterialTextView>(root, 2131362831) ?: throw NullPointerException("Missing required view with ID: " + (root.resources.getResourceName(
            2131362831)))
        val proCountText = ViewBindings.findChildViewById<MaterialTextView>(root, 2131362869) ?: throw NullPointerException("Missing required view with ID: " + (root.resources.getResourceName(
            2131362869)))

        return ItemProBinding(
            constraintRoot,
            proImageView,
            proNameText,
            proCountText
        )
    }
}
