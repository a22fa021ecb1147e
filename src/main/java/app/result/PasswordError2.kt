/*
 * Carries a message string in a UiEvent subclass.
 */
package app.result

data class PasswordError2(val message: String) : UiEvent() {
    /**
     * Printed name leaves out the trailing 2.
     */
    override fun toString(): String = "PasswordError(message=$message)"
}
