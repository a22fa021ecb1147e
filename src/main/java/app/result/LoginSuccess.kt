/*
 * Carries a nullable LoginResponse as a UiEvent, unlike AuthSuccess, which is a FormError;
 * toString prints Success.
 */
package app.result

import com.zenlelor.fit.data.authentication.LoginResponse

data class LoginSuccess(val response: LoginResponse?): UiEvent() {
    override fun toString(): String = "Success(response=$response)"
}
