package com.zenlelor.fit.databinding

/** The binding of a recommended-lesson row of the ask-coach screen, under the name its factory imports. */
typealias ItemRecommendedLessonBinding = app.databinding.AskCoachLessonBinding
