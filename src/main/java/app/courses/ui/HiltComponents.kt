package app.courses.ui

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface CourseFragmentInjector : course.CourseDetailComponent

/** Generated injector of a Hilt activity (implemented by app.di.AppComponent). */
interface CourseActivityInjector : com.zenlelor.fit.ui.coursedetail.CourseDetailActivity_GeneratedInjector
