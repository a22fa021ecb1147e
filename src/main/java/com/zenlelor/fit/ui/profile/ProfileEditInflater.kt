package com.zenlelor.fit.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenlelor.fit.databinding.ItemVerticalListBinding

/**
 * Same binding as ProfileOtherInfosInflater; attachToParent decides whether the view joins parent.
 */
object ProfileEditInflater {
    operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemVerticalListBinding = ItemVerticalListBinding.inflate(inflater, parent, attachToParent)
}
