package app.result

import com.zenlelor.fit.data.profile.ProfileResponse

/**
 * The lists hold plans, favorite courses and watched courses, untyped and possibly null.
 * toString prints all four fields under Success.
 */
data class ProfileSuccess(val response: ProfileResponse?, val plans: List<Any?>, val favorites: List<Any?>, val campaign: List<Any?>): UiEvent() {
    override fun toString(): String =
        "Success(response=$response, plans=$plans, favorites=$favorites, campaign=$campaign)"
}
