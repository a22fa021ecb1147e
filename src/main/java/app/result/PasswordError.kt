/*
 * Holds a message as a FormError; the generated toString keeps the PasswordError name.
 */
package app.result

data class PasswordError(val message: String): FormError()
