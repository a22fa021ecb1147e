/*
 * Carries an untyped list, whose elements may be null, as a UiEvent; toString prints it under
 * Success.
 */
package app.result

data class BodySuccess(val body: List<Any?>): UiEvent() {
    override fun toString(): String = "Success(body=$body)"
}
