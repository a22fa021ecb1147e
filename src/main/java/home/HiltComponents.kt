package home

/** The fragment component as HiltFragmentBase sees it when it injects itself. */
interface HomeComponent
