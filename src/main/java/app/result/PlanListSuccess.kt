/*
 * Carries a list of Plan as a UiEvent, using the generated toString.
 */
package app.result

import com.zenlelor.fit.data.profile.Plan

data class PlanListSuccess(val planList: List<Plan>): UiEvent()
