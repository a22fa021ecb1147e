/*
 * Holds a message as a FormError; two instances are equal when their messages match.
 */
package app.result

data class TermsError(val message: String): FormError()
