package com.zenlelor.fit.databinding

/** The binding of a lesson row of the plan detail list, under the name its factory imports. */
typealias ItemLessonBinding = app.databinding.CardItemBinding
