/*
 * Inflates the profile banner for a signed-out state without attaching it, adds it to parent only
 * when asked, then binds it by hand. Binding requires three child views and a ConstraintLayout
 * root.
 */
package com.zenlelor.fit.ui.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenlelor.fit.R
import com.zenlelor.fit.databinding.ItemProfileNoLoginBinding
import com.google.android.material.button.MaterialButton

object ProfileBannerInflater {
    operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemProfileNoLoginBinding {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // parent, while parent still supplies layout params.
        val root =
            inflater.inflate(
                R.layout.item_profile_no_login,
                parent,
                false
            )
        if (attachToParent) {
            parent.addView(root)
        }
        return bind(root)
    }

    private fun bind(rootView: View): ItemProfileNoLoginBinding {
        // Each lookup throws a NullPointerException naming the missing ID's resource. The order is
        // editProfileButton, buyCampaignButton, then profilePic, so the first missing view in that
        // order is reported.
        val editProfileButton =
            rootView.findViewById<MaterialButton>(R.id.editProfileButton)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.editProfileButton)}")

        val buyCampaignButton =
            rootView.findViewById<MaterialButton>(R.id.buyCampaignButton)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.buyCampaignButton)}")

        val profilePic =
            rootView.findViewById<ImageView>(R.id.profilePic)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.profilePic)}")

        // The layout root must be a ConstraintLayout; any other root type makes this cast throw
        // ClassCastException.
        return ItemProfileNoLoginBinding(
            rootView as ConstraintLayout,
            editProfileButton,
            buyCampaignButton
        )
    }
}
