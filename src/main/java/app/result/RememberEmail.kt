/*
 * Carries an email string as a UiEvent; toString prints it under the name Remember.
 */
package app.result

data class RememberEmail(val email: String): UiEvent() {
    override fun toString(): String = "Remember(email=$email)"
}
