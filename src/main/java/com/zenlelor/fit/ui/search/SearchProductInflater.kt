/*
 * Wraps the generated ItemProductBinding.inflate as a function object, so it can be passed
 * wherever a three-argument inflate function is expected.
 */
package com.zenlelor.fit.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenlelor.fit.databinding.ItemProductBinding

internal class SearchProductInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemProductBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) : ItemProductBinding {
        return ItemProductBinding.inflate(inflater, parent, attachToParent)
    }
}
