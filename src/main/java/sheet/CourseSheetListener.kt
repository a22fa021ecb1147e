package sheet

/**
 * Plan-wizard state kept for the app's lifetime: set once the user has chosen a goal and a level
 * for a new plan (the "add_plan_step_2" step).
 */
object CourseSheetListener {
    @JvmStatic
    var isChosen = false
}
