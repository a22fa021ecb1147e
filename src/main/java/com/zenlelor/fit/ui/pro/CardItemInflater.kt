/*
 * Wraps the card item binding's inflate call in a singleton function object, so code expecting a
 * three-argument inflater function can create these bindings.
 */
package com.zenlelor.fit.ui.pro

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CardItemBinding as ItemSmallVideoBinding

object CardItemInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ItemSmallVideoBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemSmallVideoBinding {
        return ItemSmallVideoBinding.inflate(inflater, parent, attachToParent)
    }
}
