/*
 * Inflates the profile info item without attaching it to parent and binds it by hand into an
 * ItemProfileInfoBinding. parent still supplies layout params, and the root is added to parent
 * afterwards only when attachToParent is true. bind then looks up seven child views by ID and
 * throws on the first one missing. Finally it wraps them around the ConstraintLayout root.
 */
package com.zenlelor.fit.ui.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenlelor.fit.R
import com.zenlelor.fit.databinding.ItemProfileInfoBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

object ProfileInfoInflater {
    operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemProfileInfoBinding {
        // With attachToRoot false, inflate returns the layout's own root instead of parent, and
        // the root cast in bind relies on that.
        val root =
            inflater.inflate(
                R.layout.item_profile_info,
                parent,
                false
            )
        // Adding the view here is what attachToParent true means; with false, adding the returned
        // root is left to the caller.
        if (attachToParent) {
            parent.addView(root)
        }
        return bind(root)
    }

    private fun bind(rootView: View): ItemProfileInfoBinding {
        // Lookups run in a fixed order from actionButton to userTitle, so when several views are
        // missing, the exception names the earliest one in that order.
        val actionButton =
            rootView.findViewById<MaterialButton>(R.id.actionButton)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.actionButton
                )}")

        val closeButton =
            rootView.findViewById<MaterialButton>(R.id.closeButton)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.closeButton
                )}")

        val separator =
            rootView.findViewById<View>(R.id.separator)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.separator
                )}")

        val userAvatar =
            rootView.findViewById<MaterialTextView>(R.id.userAvatar)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.userAvatar
                )}")

        val userName =
            rootView.findViewById<MaterialTextView>(R.id.userName)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.userName
                )}")

        val userSubscription =
            rootView.findViewById<MaterialTextView>(R.id.userSubscription)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.userSubscription
                )}")

        val userTitle =
            rootView.findViewById<MaterialTextView>(R.id.userTitle)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.userTitle
                )}")

        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException
        // before any binding exists.
        return ItemProfileInfoBinding(
            rootView as ConstraintLayout,
            actionButton,
            closeButton,
            separator,
            userAvatar,
            userName,
            userSubscription,
            userTitle
        )
    }
}
