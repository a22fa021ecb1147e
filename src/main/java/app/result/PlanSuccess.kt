/*
 * Carries one Plan as a UiEvent; toString prints it under the name Success.
 */
package app.result

import com.zenlelor.fit.data.profile.Plan

data class PlanSuccess(val response: Plan): UiEvent() {
    override fun toString(): String = "Success(response=$response)"
}
