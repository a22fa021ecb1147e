/*
 * Called like a function, inflates the layout behind the binding imported as
 * ItemHorizontalVideoBinding, handing inflater, parent and attachToParent on without change.
 */
package com.zenlelor.fit.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ImageLabelsBinding as ItemHorizontalVideoBinding

object ProfileFavoriteVideoInflater {
    operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemHorizontalVideoBinding = ItemHorizontalVideoBinding.inflate(inflater, parent, attachToParent)
}
