/*
 * Wraps CourseItemBinding.inflate, imported under an alias, as a function object that can be
 * passed wherever a three-argument inflate function is expected.
 */
package com.zenlelor.fit.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CourseItemBinding as ItemCourseBinding

internal class SearchResultInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemCourseBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCourseBinding {
        return ItemCourseBinding.inflate(inflater, parent, attachToParent)
    }
}
