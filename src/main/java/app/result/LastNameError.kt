/*
 * Holds a message as a FormError; two instances are equal when their messages match.
 */
package app.result

data class LastNameError(val message: String) : FormError()
