package lists

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface ListInjector : course.SeriesComponent
