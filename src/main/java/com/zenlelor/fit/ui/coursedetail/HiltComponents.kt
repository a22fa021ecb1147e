package com.zenlelor.fit.ui.coursedetail

/** Injects CourseDetailActivity (it has no members to inject). */
interface CourseDetailActivity_GeneratedInjector {
    fun injectCourseDetailActivity(activity: CourseDetailActivity)
}
