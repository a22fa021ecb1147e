/*
 * Called like a function, inflates the layout behind the binding imported here as
 * ItemVerticalListBinding, passing all three arguments through unchanged.
 */
package com.zenlelor.fit.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ListBinding as ItemVerticalListBinding

object ProfileEditInflater {
    operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemVerticalListBinding = ItemVerticalListBinding.inflate(inflater, parent, attachToParent)
}
