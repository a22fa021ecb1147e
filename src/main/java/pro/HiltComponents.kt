package pro

/** The fragment component as HiltFragmentBase sees it when it injects itself. */
interface ExpertListComponent
