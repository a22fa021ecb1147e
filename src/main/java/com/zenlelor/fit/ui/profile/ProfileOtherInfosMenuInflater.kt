package com.zenlelor.fit.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TextViewBinding as ItemMenuBinding

/**
 * Called like a function, inflates through the same aliased ItemMenuBinding that
 * ProfileEditMenuInflater uses, forwarding all three arguments.
 */
object ProfileOtherInfosMenuInflater {
    operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemMenuBinding = ItemMenuBinding.inflate(inflater, parent, attachToParent)
}
