package app.ui.sheet

/** The fragment component as HiltFragmentBase sees it when it injects itself. */
interface AskCoachCreatePlanComponent

/** The fragment component as HiltFragmentBase sees it when it injects itself. */
interface AskCoachComponent
