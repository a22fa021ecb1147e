/*
 * Holds a message as a FormError; toString prints it under the name Error.
 */
package app.result

data class GeneralError(val message: String): FormError() {
    override fun toString(): String = "Error(message=$message)"
}
