/*
 * Inflates one recommended-lesson item binding under the parent on each call, ignores the view
 * type, and returns the binding untyped.
 */
package com.zenlelor.fit.ui.askcoach

import android.view.ViewGroup
import com.zenlelor.fit.databinding.ItemRecommendedLessonBinding
import viewbinding.inflate

class RecommendedLessonsViewFactory : (ViewGroup, Int) -> Any {
    override fun invoke(parent: ViewGroup, type: Int): Any {
        return parent.inflate(ItemRecommendedLessonBinding::inflate)
    }
}
