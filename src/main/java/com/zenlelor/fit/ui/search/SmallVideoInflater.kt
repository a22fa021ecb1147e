/*
 * Wraps the small card binding's own inflate as a (LayoutInflater, ViewGroup?, Boolean) function
 * value, so code that takes a row inflater as a function can be handed this object.
 */
package com.zenlelor.fit.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CardItemSmallBinding as ItemSmallVideoDarkBinding

internal object SmallVideoInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemSmallVideoDarkBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSmallVideoDarkBinding {
        // Passes all three arguments unchanged to the binding's own inflate.
        return ItemSmallVideoDarkBinding.inflate(inflater, parent, attachToParent)
    }
}
