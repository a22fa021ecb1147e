package com.zenlelor.fit.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ListBinding as ItemVerticalListBinding

/**
 * Called like a function, inflates through the same aliased ItemVerticalListBinding that
 * ProfileEditInflater uses, forwarding all arguments unchanged.
 */
object ProfileOtherInfosInflater {
    operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemVerticalListBinding = ItemVerticalListBinding.inflate(inflater, parent, attachToParent)
}
