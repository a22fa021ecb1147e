package app.result

import com.zenlelor.fit.data.profile.Plan
import com.zenlelor.fit.data.profile.ProfileResponse

/**
 * Each list may hold null plans, and toString prints all four fields under Success.
 */
data class ProfileSuccess(val response: ProfileResponse?, val plans: List<Plan?>, val favorites: List<Plan?>, val campaing: List<Plan?>): UiEvent() {
    override fun toString(): String =
        "Success(response=$response, plans=$plans, favorites=$favorites, campaing=$campaing)"
}
