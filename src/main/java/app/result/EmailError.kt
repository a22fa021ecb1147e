/*
 * Holds a message string as a FormError, with generated equality and toString.
 */
package app.result

data class EmailError(val message: String): FormError()
