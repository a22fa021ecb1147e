/*
 * Carries a Plan as a UiEvent; unlike PlanSuccess, it keeps the generated toString.
 */
package app.result

import com.zenlelor.fit.data.profile.Plan

data class RemoveSuccess(val response: Plan): UiEvent()
