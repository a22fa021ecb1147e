package course

/** The fragment component as HiltFragmentBase sees it when it injects itself. */
interface CourseDetailComponent

/** The fragment component as HiltFragmentBase sees it when it injects itself. */
interface SeriesComponent
