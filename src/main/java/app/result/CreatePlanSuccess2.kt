/*
 * Carries a SavePlanResponse as CreatePlanUiState; toString prints CreatePlanSuccess, without the
 * trailing 2.
 */
package app.result

import com.zenlelor.fit.data.askcoach.SavePlanResponse

data class CreatePlanSuccess2(val body: SavePlanResponse): CreatePlanUiState() {
    override fun toString(): String = "CreatePlanSuccess(body=$body)"
}
