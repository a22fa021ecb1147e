/*
 * Wraps the generated ItemProNoBorderDarkBgBinding.inflate as a function object, so it can be
 * passed wherever a three-argument inflate function is expected.
 */
package com.zenlelor.fit.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenlelor.fit.databinding.ItemProNoBorderDarkBgBinding

internal class SearchProInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemProNoBorderDarkBgBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) : ItemProNoBorderDarkBgBinding {
        return ItemProNoBorderDarkBgBinding.inflate(inflater, parent, attachToParent)
    }
}
