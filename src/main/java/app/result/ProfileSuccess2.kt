/*
 * Wraps a nullable ProfileResponse in a CreatePlanUiState subclass; a null value prints as
 * response=null.
 */
package app.result

import com.zenlelor.fit.data.profile.ProfileResponse

data class ProfileSuccess2(
    val response: ProfileResponse?
) : CreatePlanUiState() {
    override fun toString(): String = "Success(response=$response)"
}
