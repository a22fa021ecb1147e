/*
 * Pairs a message with an Int code in a CreatePlanUiState subclass.
 */
package app.result

/**
 * code is 0 when the caller omits it.
 */
data class RemoteError(
    val message: String, val code: Int = 0
) : CreatePlanUiState() {
    override fun toString(): String = "Error(message=$message, code=$code)"
}
