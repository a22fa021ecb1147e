/*
 * Inflates a profile plan item without attaching it to parent and adds it to parent only when
 * attachToParent is true. It then binds the item's title and subtitle views into an
 * ItemProfilePlanBinding.
 */
package com.zenlelor.fit.ui.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenlelor.fit.R
import com.zenlelor.fit.databinding.ItemProfilePlanBinding
import com.google.android.material.textview.MaterialTextView

object ProfilePlanItemInflater {
    operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemProfilePlanBinding {
        // Inflating without attaching makes inflate return the item's own root, which the
        // ConstraintLayout cast in bind depends on.
        val root =
            inflater.inflate(
                R.layout.item_profile_plan,
                parent,
                false
            )
        if (attachToParent) {
            parent.addView(root)
        }
        return bind(root)
    }

    private fun bind(rootView: View): ItemProfilePlanBinding {
        // The subtitle is looked up before the title, so if both are missing, the exception names
        // subtitleTextView.
        val subtitleTextView =
            rootView.findViewById<MaterialTextView>(R.id.subtitleTextView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.subtitleTextView
                )}")

        val titleTextView =
            rootView.findViewById<MaterialTextView>(R.id.titleTextView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.titleTextView
                )}")

        // A root other than ConstraintLayout makes this cast throw ClassCastException.
        return ItemProfilePlanBinding(
            rootView as ConstraintLayout,
            subtitleTextView,
            titleTextView
        )
    }
}
