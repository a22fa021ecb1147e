/*
 * Wraps the generated ItemSearchHistoryBinding.inflate as a function object, so it can be passed
 * wherever a three-argument inflate function is expected.
 */
package com.zenlelor.fit.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenlelor.fit.databinding.ItemSearchHistoryBinding

internal class SearchHistoryInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemSearchHistoryBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) : ItemSearchHistoryBinding {
        return ItemSearchHistoryBinding.inflate(inflater, parent, attachToParent)
    }
}
