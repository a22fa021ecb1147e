/*
 * Carries a message string in a UiEvent subclass.
 */
package app.result

data class EmailError2(val message: String) : UiEvent() {
    /**
     * Printed name leaves out the trailing 2.
     */
    override fun toString(): String = "EmailError(message=$message)"
}
