/*
 * Called like a function, inflates the layout behind the binding imported as ItemMenuBinding,
 * forwarding inflater, parent and attachToParent as given.
 */
package com.zenlelor.fit.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TextViewBinding as ItemMenuBinding

object ProfileEditMenuInflater {
    operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemMenuBinding = ItemMenuBinding.inflate(inflater, parent, attachToParent)
}
