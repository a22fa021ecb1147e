package com.zenlelor.fit.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ImageLabelsBinding as ItemHorizontalVideoBinding

/**
 * Called like a function, inflates through the aliased ItemHorizontalVideoBinding shared with
 * ProfileFavoriteVideoInflater, passing every argument straight through.
 */
object ProfileWatchedVideoInflater {
    operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemHorizontalVideoBinding = ItemHorizontalVideoBinding.inflate(inflater, parent, attachToParent)
}
