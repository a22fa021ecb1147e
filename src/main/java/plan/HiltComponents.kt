package plan

/** The fragment component as HiltFragmentBase sees it when it injects itself. */
interface PlanDetailComponent

/** The fragment component as HiltFragmentBase sees it when it injects itself. */
interface PlanListComponent
