/*
 * Inflates an ItemFilterDarkBinding through a function object that can be passed wherever an
 * inflate lambda is expected.
 */
package com.zenlelor.fit.ui.category

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenlelor.fit.databinding.ItemFilterDarkBinding

internal object FilterDarkInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemFilterDarkBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        ItemFilterDarkBinding.inflate(layoutInflater, parent, attachToParent)
}
