/*
 * Holds a message as a FormError, with generated equality and toString.
 */
package app.result

data class TelephoneError(val message: String): FormError()
