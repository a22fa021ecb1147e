/*
 * Called like a function, inflates the layout behind ItemShoppingBinding and forwards inflater,
 * parent and attachToParent exactly as given.
 */
package com.zenlelor.fit.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenlelor.fit.databinding.ItemShoppingBinding

object BannerShoppingInflater {
    operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemShoppingBinding = ItemShoppingBinding.inflate(inflater, parent, attachToParent)
}
