/*
 * Adapts ItemChapterBinding.inflate to a plain three-argument function value, so any caller
 * expecting an (inflater, parent, attach) factory can create chapter row bindings.
 */
package com.zenlelor.fit.ui.course

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenlelor.fit.databinding.ItemChapterBinding

/** Row binder for chapters. */
object ChapterItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemChapterBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemChapterBinding =
        ItemChapterBinding.inflate(inflater, parent, attachToParent)
}
