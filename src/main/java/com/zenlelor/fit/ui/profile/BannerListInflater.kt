/*
 * Called like a function, inflates the layout behind ItemHorizontalListBinding and passes
 * inflater, parent and attachToParent through unchanged.
 */
package com.zenlelor.fit.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemHorizontalListBinding

object BannerListInflater {
    operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemHorizontalListBinding = ItemHorizontalListBinding.inflate(inflater, parent, attachToParent)
}
