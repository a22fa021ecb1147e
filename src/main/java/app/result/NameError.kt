/*
 * Holds a message as a FormError, with generated equality, copy and toString.
 */
package app.result

data class NameError(val message: String): FormError()
