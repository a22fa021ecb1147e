package com.zenlelor.fit.ui.course

/** One-off events of the course detail screen. */
sealed class CourseEvent {
    /** Open the add-to-plan sheet. */
    object OpenPlanVideo : CourseEvent()

    /** Go on to the next chapter. */
    object OpenNextChapter : CourseEvent()
}
