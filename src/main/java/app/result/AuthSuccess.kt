/*
 * Carries a nullable LoginResponse as a FormError; toString prints it under the name Success.
 */
package app.result

import com.zenlelor.fit.data.authentication.LoginResponse

data class AuthSuccess(val response: LoginResponse?): FormError() {
    override fun toString(): String = "Success(response=$response)"
}
